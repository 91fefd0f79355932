package com.torbevio.love.common.view;

import com.torbevio.love.common.util.PullListController;

class PagerBaseChangeListener implements
        android.support.v4.view.bl {
    final ActivityPagerBase base;

    PagerBaseChangeListener(ActivityPagerBase base) {
        this.base = base;
    }

    /**
     * Positions past the adapter's size are ignored. The old page is deselected before currentPage
     * moves, so only one page view stays selected.
     */
    @Override
    public void a(int position) {
        if (position < base.pagerAdapter.b()) {
            base.pageViews[base.currentPage].setSelected(false);
            base.pageViews[position].setSelected(true);
            base.currentPage = position;

            PullListController page = base.pagerAdapter.getItem(base.currentPage);
            // A page's first visit runs onPageFirstVisit and records it; every later visit calls
            // onPageDetached instead.
            if (!base.visitedPages.contains(page)) {
                base.onPageFirstVisit(page);
                base.visitedPages.add(page);
            } else {
                base.onPageDetached(page);
            }
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }
}
