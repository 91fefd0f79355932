package com.viewpagerindicator;

import android.view.View;

/**
 * Scrolls the tab strip so that the tab sits in its middle.
 */
class ScrollToTabTask implements Runnable {
    final TabLayoutPageIndicator indicator;
    private final View tab;

    ScrollToTabTask(TabLayoutPageIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void run() {
        int scrollPos = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
        indicator.smoothScrollTo(scrollPos, 0);
        indicator.rollToTabTask = null;
    }
}
