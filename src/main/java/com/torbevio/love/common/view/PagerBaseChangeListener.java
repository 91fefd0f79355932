/*
 * Tracks page selection on the base pager screen. It moves the selected state between the page tab
 * views, updates currentPage, and tells the screen whether the newly shown controller is seen for
 * the first time.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.common.util.PullListController;

class PagerBaseChangeListener implements
        android.support.v4.view.ViewPager.OnPageChangeListener {
    final ActivityPagerBase base;

    PagerBaseChangeListener(ActivityPagerBase base) {
        this.base = base;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < base.pagerAdapter.getCount()) {
            base.pageViews[base.currentPage].setSelected(false);
            base.pageViews[position].setSelected(true);
            base.currentPage = position;

            PullListController page = base.pagerAdapter.getItem(base.currentPage);
            // The first selection of a page calls onPageFirstVisit and records the page. Every
            // later selection of that page calls onPageDetached instead.
            if (!base.visitedPages.contains(page)) {
                base.onPageFirstVisit(page);
                base.visitedPages.add(page);
            } else {
                base.onPageDetached(page);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
