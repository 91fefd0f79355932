/*
 * Pages the emoji grids held in activity.faceGrids inside a ViewPager. Each page's view is itself
 * the key object that instantiateItem returns, which is why isViewFromObject compares by identity.
 */
package com.torbevio.love.module.mutual;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 表情分页的适配器
 */
class ChatPagerAdapter extends PagerAdapter {

    final ActivityChat activity;

    ChatPagerAdapter(ActivityChat activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return activity.faceGrids.size();
    }

    /**
     * Removes the same grid view that instantiateItem added at this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.faceGrids.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.faceGrids.get(position));
        return activity.faceGrids.get(position);
    }
}
