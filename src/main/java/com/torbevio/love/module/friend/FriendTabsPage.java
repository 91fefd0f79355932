/*
 * Declares a two-tab pager: a follow tab backed by FollowFragment and a fans tab backed by
 * FansFragment, with swiping between pages enabled.
 */
package com.torbevio.love.module.friend;

import android.os.Bundle;

import com.torbevio.common.PageFragment;
import com.torbevio.common.TabPagerFragment;
import com.torbevio.love.R;

public class FriendTabsPage extends TabPagerFragment {

	@Override
	public String[] getTitles() {
		return new String[] { "关注","粉丝"};
	}
	
	@Override
	public int[] getIconIds() {
		// One entry per tab; this array, the titles and the fragments are matched by index.
		return new int[] {0,0};
	}

	@Override
	public PageFragment[] getFragments() {
		// Each call creates new fragment instances, in the same order as the titles.
		return new PageFragment[] { new FollowFragment(), new FansFragment()};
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

	@Override
	public Bundle[] getFragmentArgs() {
		// No arguments are given to either page fragment.
		return null;
	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}
}
