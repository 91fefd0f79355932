package com.viewpagerindicator;

import android.view.View;

/**
 * A tap on a tab shows its page; a tap on the tab already shown goes to the reselect listener.
 */
class TabClickListener implements View.OnClickListener {
    final TabLayoutPageIndicator indicator;

    TabClickListener(TabLayoutPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        TabLayout tab = (TabLayout) view;
        int oldSelected = indicator.viewPager.getCurrentItem();
        int newSelected = tab.getIndex();
        indicator.viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && indicator.tabReselectedListener != null) {
            indicator.tabReselectedListener.onTabReselected(newSelected);
        }
    }
}
