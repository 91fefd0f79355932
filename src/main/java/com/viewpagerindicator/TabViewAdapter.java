package com.viewpagerindicator;

/**
 * Pager adapter that makes its own tab views: the drawable between tabs (0 for none) and the tab
 * of one page.
 */
public interface TabViewAdapter {
    public int getDividerResId();

    public TabLayout getTabView(int index, int iconResId);
}
