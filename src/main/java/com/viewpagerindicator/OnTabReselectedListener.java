package com.viewpagerindicator;

/**
 * Told when the tab already shown is tapped again.
 */
public interface OnTabReselectedListener {
    public void onTabReselected(int position);
}
