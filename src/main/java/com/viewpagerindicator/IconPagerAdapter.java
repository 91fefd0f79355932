package com.viewpagerindicator;

/**
 * Pager adapter that gives each page's tab icon.
 */
public interface IconPagerAdapter {
    public int getIconResId(int position);
}
