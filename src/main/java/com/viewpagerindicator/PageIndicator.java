package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Page indicator: follows the pager's page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
