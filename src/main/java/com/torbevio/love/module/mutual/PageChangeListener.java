/*
 * Updates the three page-indicator dots when the emoji ViewPager settles on a page: the selected
 * page's dot gets page_focused and the others get page_unfocused. Only onPageSelected does any
 * work, and only for positions 0 to 2.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.R;

/**
 * 表情分页的监听器
 */
class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    /**
     * Activity that owns page0Select, page1Select and page2Select.
     */
    final ActivityChat activity;


    PageChangeListener(ActivityChat activity) {
        this.activity = activity;
    }

    /**
     * onPageScrollStateChanged and onPageScrolled do nothing.
     */
    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // For example, swiping from page 0 to page 1 calls onPageSelected(1), which focuses
        // page1Select and unfocuses page0Select and page2Select.
        switch (i) {
            case 0:
                activity.page0Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_focused));
                activity.page1Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_unfocused));
                break;
            case 1:
                activity.page1Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_focused));
                activity.page0Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_unfocused));
                activity.page2Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_unfocused));
                break;
            case 2:
                activity.page2Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_focused));
                activity.page1Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_unfocused));
                activity.page0Select
                        .setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.page_unfocused));
                break;
            // Any other position leaves every dot as it was, so a pager with more than three grids
            // shows no focused dot for the later pages.
            default:
                break;
        }
    }

}
