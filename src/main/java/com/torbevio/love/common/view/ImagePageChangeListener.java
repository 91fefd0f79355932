/*
 * Keeps the row of page indicator images in step with the image pager. When a page is selected,
 * its indicator gets the current-page drawable and the image for that page is bound.
 */
package com.torbevio.love.common.view;

import android.widget.ImageView;

import com.torbevio.love.common.util.Logger;

public class ImagePageChangeListener implements
        android.support.v4.view.ViewPager.OnPageChangeListener {
    final ActivityImageViewPager pager;

    public ImagePageChangeListener(ActivityImageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug("AAA", "onPageSelected, arg0=" + position);
        // Indicator i matches page i. For position 2 of 4, indicators 0, 1 and 3 get the plain
        // drawable and indicator 2 gets the current-page one.
        for (int i = 0; i < pager.indicatorViews.size(); i++) {
            ImageView indicator = (ImageView) pager.indicatorViews.get(i);
            if (i == position) {
                indicator.setImageDrawable(pager.indicatorNowDrawable);
            } else {
                indicator.setImageDrawable(pager.indicatorDrawable);
            }
        }
        pager.bindImage(position, (ImageView) pager.imageViews.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
