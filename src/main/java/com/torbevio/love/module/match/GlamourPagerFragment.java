/*
 * Sets up three tabs, each a GlamourListFragment. Every tab copies the parent's arguments and sets
 * its own glamour_type to 1, 2 or 3. The tabs have text titles and zero icon ids.
 */
package com.torbevio.love.module.match;

import android.os.Bundle;

import com.torbevio.common.PageFragment;
import com.torbevio.common.TabPagerFragment;
import com.torbevio.love.R;

public class GlamourPagerFragment extends TabPagerFragment {


	@Override
	public String[] getTitles() {
		String[] titles = new String[] { "今日上升", "本周", "总榜" };
		return titles;
	}

	@Override
	public int[] getIconIds() {
		int[] icon_ids = new int[] { 0, 0, 0 };
		return icon_ids;

	}

	@Override
	public PageFragment[] getFragments() {
		// Each tab gets its own fresh instance; the ranking type comes only from the bundle built
		// in getFragmentArgs.
		PageFragment[] fragemnts = new PageFragment[3];
		fragemnts[0] = new GlamourListFragment();
		fragemnts[1] = new GlamourListFragment();
		fragemnts[2] = new GlamourListFragment();
		return fragemnts;
	}

	@Override
	public Bundle[] getFragmentArgs() {
		Bundle params = getArguments();
		// Each Bundle copies the parent's arguments, so glamour_person_type carries into every tab
		// and only glamour_type differs.
		Bundle fetchDailyParams = new Bundle(params);
		Bundle fetchWeeklyParams = new Bundle(params);
		Bundle fetchMonthlyParams = new Bundle(params);

		// GlamourListFragment reads these as glamourType, which becomes part of the loader's key
		// and its PersonApi query.
		fetchDailyParams.putInt("glamour_type", 1);
		fetchWeeklyParams.putInt("glamour_type", 2);
		fetchMonthlyParams.putInt("glamour_type", 3);
		Bundle[] bundles = new Bundle[] { fetchDailyParams, fetchWeeklyParams,
				fetchMonthlyParams };
		return bundles;
	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}


	@Override
	public int getLayoutId() {
		return R.layout.module_list_glamour;
	}

	@Override
	public int getTabLayoutId() {
		return R.layout.module_list_tabview_header;
	}

	@Override
	public int getTabDrawableId() {
		return R.drawable.list_tab_line;
	}

}
