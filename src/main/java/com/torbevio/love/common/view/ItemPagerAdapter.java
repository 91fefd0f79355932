/*
 * Turns a list of pull-list controllers into pager pages: each page key is the controller itself,
 * and its view is what the pager attaches and detaches. The owning screen reads controllers back
 * through getItem on page changes. It must call releaseAll to free them, since destroyItem only
 * removes the view.
 */
package com.torbevio.love.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.PullListController;

import java.util.List;

public class ItemPagerAdapter extends android.support.v4.view.PagerAdapter {

    final ActivityPagerBase base;
    private List<? extends PullListController> items;

    public ItemPagerAdapter(ActivityPagerBase base,
            List<? extends PullListController> items) {
        super();
        this.base = base;
        this.items = items;
        for(PullListController item : items) {
            Logger.debug("MEMORY", "onCreate " + item.toString());
        }
        
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PullListController item = items.get(position);
        ((ViewPager) container).removeView(item.getView());
        ((ViewPager) container).addView(item.getView());
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PullListController item = items.get(position);
        ((ViewPager) container).removeView(item.getView());
    }

    public void releaseAll() {
        for(PullListController item : items) {
            item.release();
        }
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the controller, not its view.
        return view == ((PullListController)object).getView();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PullListController getItem(int index) {
        return items.get(index);
    }
}
