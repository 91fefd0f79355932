/*
 * Supplies the image pager with the views in the pager's imageViews list. Each view is its own
 * page key, so isViewFromObject is a plain identity check.
 */
package com.torbevio.love.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {

    final ActivityImageViewPager pager;

    public ImagePagerAdapter(ActivityImageViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must hold every page before the pager
        // asks for items.
        return pager.imageViews.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pager.imageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pager.imageViews.get(position));
        return pager.imageViews.get(position);
    }
}
