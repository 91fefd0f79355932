package com.viewpagerindicator;

/**
 * Pager adapter that makes its own tab views: a() the drawable between tabs (0 for none),
 * a(index, iconResId) the tab of one page.
 */
public interface i {
    public int a();

    public TabLayout a(int index, int iconResId);
}
