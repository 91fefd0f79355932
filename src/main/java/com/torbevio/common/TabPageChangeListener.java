/*
 * Page change listener that passes every pager selection to the chosen child of a
 * TabPagerFragment, then reports real tab changes through overridable hooks. position holds the
 * last selected index and starts at 0.
 */
package com.torbevio.common;

import android.support.v4.view.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabPagerFragment host;
    private int position;
    
	public TabPageChangeListener(TabPagerFragment host) {
        super();
        this.host = host;
        position = 0;
    }

	@Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {

    	// onSelected goes to the child even when the index did not change; the hooks run only on a
    	// change, e.g. moving from 0 to 2 calls onTabUnselected(0) and then onTabSelected(2).
    	host.fragments[index].onSelected();

    	if (position != index) {
    		onTabUnselected(position);
    		position = index;
    		onTabSelected(index);
    	}
    }

    public void onTabUnselected(int index) {

    }

    public void onTabSelected(int index) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
