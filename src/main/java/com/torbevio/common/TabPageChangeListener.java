package com.torbevio.common;

import android.support.v4.view.bl;

public class TabPageChangeListener implements bl {
	final TabPagerFragment host;
    private int position;
    
	public TabPageChangeListener(TabPagerFragment host) {
        super();
        this.host = host;
        // Starts at 0 to match the indicator's first tab.
        position = 0;
    }

	@Override
    public void a(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void a(int index) {

    	// Every call forwards onSelected, even for the tab already shown. The unselect and select
    	// hooks fire only when the index changes.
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
    public void b(int state) {
    }
}
