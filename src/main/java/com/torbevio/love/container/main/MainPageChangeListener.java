/*
 * Reacts when a main tab is selected: every selected tab gets onSelected, and the message tab also
 * chooses its inner page first.
 */
package com.torbevio.love.container.main;

import android.support.v4.view.ViewPager;

import com.torbevio.love.api.IndexMineApi;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

	final ActivityMain activity;

	MainPageChangeListener(ActivityMain a) {
		this.activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 2) {
			MessageTabFragment f = (MessageTabFragment) activity.tabFragments[position];
			int msgCount = IndexMineApi.countAllMessages();
			int mutualCount = IndexMineApi.countSection(0);
			// For example, 5 messages with a section-0 count of 0 open inner page 1; any section-0
			// messages, or no messages at all, open page 0.
			if (msgCount > 0 && mutualCount == 0) {
				f.setCurrentItem(1);
			} else {
				f.setCurrentItem(0);
			}
		}
		activity.tabFragments[position].onSelected();
	}

}
