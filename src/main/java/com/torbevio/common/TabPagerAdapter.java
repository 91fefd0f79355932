/*
 * Pager adapter that serves a fixed array of PageFragments and gives the tab indicator titles,
 * icon ids, a divider drawable id and inflated tab views. getItem returns the same instances each
 * time, reapplying arguments and, for nested tab pagers, the page title. The page count comes from
 * the titles array, and index lookups wrap by modulo.
 */
package com.torbevio.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.TabLayout;
import com.viewpagerindicator.TabViewAdapter;
import com.torbevio.love.common.util.Logger;

public class TabPagerAdapter extends FragmentPagerAdapter implements com.viewpagerindicator.IconPagerAdapter, TabViewAdapter {
	private static final String TAG = TabPagerAdapter.class.getSimpleName();
	private Activity activity;
	protected String[] titles;
	protected int[] iconIds;
	protected PageFragment[] fragments;
	private int count = 0;
	private int tabLayoutId;
	private int tabDrawableId;
	private Bundle[] fragmentArgs;

	public TabPagerAdapter(FragmentManager fm, Activity activity,
			String[] titles, int[] iconIds, PageFragment[] fragments,
			int newTabViewLayoutId, int tabDrawableId, Bundle[] fragmentArgs) {
		super(fm);

		this.titles = titles;
		this.iconIds = iconIds;
		this.fragments = fragments;
		// Only the titles length sets the count; TabPagerFragment checks that titles, icons and
		// fragments have equal lengths before building this adapter.
		count = titles.length;

		this.activity = activity;
		this.tabLayoutId = newTabViewLayoutId;
		this.tabDrawableId = tabDrawableId;
		this.fragmentArgs = fragmentArgs;
	}

	@Override
	public TabLayout getTabView(int index, int imageId) {

		Logger.d(TAG, "index = " + index + ", mTabViewLayoutId + " + tabLayoutId);
		TabLayout tabLayout = (TabLayout) activity.getLayoutInflater().inflate(
				tabLayoutId, null);

		// Each non-null compound drawable slot gets the drawable for imageId, so the tab keeps its
		// drawable positions but every filled slot shows the same image.
		Drawable[] drawables = tabLayout.getCompoundDrawables();

		for (int i = 0; i < drawables.length; i++) {
			if (drawables[i] != null) {
				drawables[i] = activity.getResources().getDrawable(
						imageId);
			}
		}

		tabLayout.setCompoundDrawables(drawables[0], drawables[1], drawables[2],
				drawables[3]);

		return tabLayout;
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	public PageFragment getFragment(int position) {
		// Wraps the position: with 3 fragments, position 4 gives index 1. An empty array makes the
		// modulo throw ArithmeticException.
		int index = position % fragments.length;
		PageFragment fragment = fragments[index];

		// Arguments are applied only when an args array exists and has an entry for this index.
		if (fragmentArgs != null && index < fragmentArgs.length) {
			fragment.setArguments(fragmentArgs[index]);
		}

		// A nested tab pager gets its page title, which it shows in its fallback view and saves
		// with its state.
		if (fragment instanceof TabPagerFragment) {
			((TabPagerFragment) fragment).setTitle(getPageTitle(position)
					.toString());
		}
		Logger.d(TAG, "getItem, position = " + position + ", result = "
				+ fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position % titles.length];
	}

	@Override
	public int getIconResId(int position) {
		return iconIds[position % iconIds.length];
	}

	@Override
	public int getDividerResId() {
		return tabDrawableId;
	}

}
