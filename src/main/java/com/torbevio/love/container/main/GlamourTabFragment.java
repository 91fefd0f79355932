/*
 * Sets up the glamour tab as two header tabs that both show GlamourPagerFragment and differ only
 * by the glamour_person_type argument, 1 or 2. The base class takes the title, icon, fragment and
 * argument arrays, and createView adds the shop and ranking buttons to the view it builds.
 */
package com.torbevio.love.container.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.common.AutoSelectTabFragment;
import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.module.match.GlamourPagerFragment;

public class GlamourTabFragment extends AutoSelectTabFragment {

	@Override
	public int getLayoutId() {
		return R.layout.container_main_fragment_glamour;
	}

	@Override
	public int getTabLayoutId() {
		return R.layout.container_main_tabview_header;
	}
	
	@Override
	public int getTabDrawableId() {
		return 0;
	}

	@Override
	public String[] getTitles() {
		return new String[] { "女神榜", "男神榜" };
	}

	@Override
	public int[] getIconIds() {
		return new int[] { R.drawable.header_glamour_women, R.drawable.header_glamour_men };
	}

	@Override
	public PageFragment[] getFragments() {
		return new PageFragment[] { new GlamourPagerFragment(), new GlamourPagerFragment() };
	}

	@Override
	public Bundle[] getFragmentArgs() {
		Bundle args1 = new Bundle();
		args1.putInt("glamour_person_type", 1);
		Bundle args2 = new Bundle();
		args2.putInt("glamour_person_type", 2);

		return new Bundle[] { args1, args2 };
	}

	@Override
	public boolean isPagingEnabled() {
		return false;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base view is built first so that go_shop and go_rank_list exist when their listeners
		// are attached.
		View rootView = super.createView(inflater, container, savedInstanceState);
		rootView.findViewById(R.id.go_shop).setOnClickListener(new GlamourShopClickListener(this));
		rootView.findViewById(R.id.go_rank_list).setOnClickListener(new GlamourRankClickListener(this));
		return rootView;
	}

}
