/*
 * Shows one TabLayout per ViewPager page in a horizontally scrolling TabStrip and keeps the
 * selected tab in step with the pager. setViewPager registers this indicator as the pager's page
 * change listener and calls populate, which builds tabs from the pager's adapter. It uses the tab
 * views and divider of a TabViewAdapter when the adapter is one, and passes icon ids from an
 * IconPagerAdapter to it. onPageSelected and outside callers go through setCurrentItem, which
 * moves the pager, flags each tab and posts a ScrollToTabTask. Page events are also forwarded to
 * an optional outside listener, and tab clicks go to a TabClickListener built with this indicator.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torbevio.love.R;

public class TabLayoutPageIndicator extends HorizontalScrollView implements
        PageIndicator {

    private final TabStrip tabIndicatorContainer;
    Runnable rollToTabTask;
    private final android.view.View.OnClickListener tabClickListener;
    private int tabWidth;
    private int selectedIndex;

    OnTabReselectedListener tabReselectedListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    ViewPager viewPager;

    public TabLayoutPageIndicator(Context context) {
        this(context, null);
    }

    public TabLayoutPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabClickListener = new TabClickListener(this);

        setHorizontalScrollBarEnabled(false);

        tabIndicatorContainer = new TabStrip(context,
                R.attr.vpiTabPageIndicatorStyle);
        addView(
                tabIndicatorContainer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabReselectedListener(
            OnTabReselectedListener listener) {
        tabReselectedListener = listener;
    }

    /**
     * The tab width follows the same rule as in GalleryView: 40% of the width with three or more
     * tabs, half with exactly two, otherwise -1. Here it is also pushed to every existing tab on
     * each measure.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;

        setFillViewport(lockedExpanded);

        int childCount = tabIndicatorContainer.getChildCount();
        if (childCount > 1
                && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                tabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                tabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            tabWidth = -1;
        }
        // Every child must be a TabLayout, or the cast throws ClassCastException.
        for (int i = 0; i < childCount; i++) {
            ((TabLayout) tabIndicatorContainer.getChildAt(i)).setMaxTabWidth(tabWidth);
        }

        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(selectedIndex);
        }
    }

    /**
     * Only the newest scroll is kept pending; an earlier one that has not run yet is removed.
     */
    private void scrollToTab(int tabIndex) {
        View view = tabIndicatorContainer.getChildAt(tabIndex);
        if (rollToTabTask != null) {
            removeCallbacks(rollToTabTask);
        }
        rollToTabTask = new ScrollToTabTask(this, view);
        post(rollToTabTask);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rollToTabTask != null) {
            post(rollToTabTask);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rollToTabTask != null) {
            removeCallbacks(rollToTabTask);
        }
    }

    /**
     * Width 0 with weight 1 splits the strip equally among the tabs, and each TabLayout's own
     * maximum still caps it. The red dot starts hidden. setMaxTabWidth, setText and hideRedPoint
     * find their children by id, so the tab passed in must already contain the content and
     * redpoint views.
     */
    private void addTab(int index, CharSequence text, int icon,
            TabLayout tabLayout) {
        tabLayout.setIndex(index);
        tabLayout.setMaxTabWidth(tabWidth);
        tabLayout.setFocusable(true);
        tabLayout.setOnClickListener(tabClickListener);

        tabLayout.setText(text);
        tabLayout.hideRedPoint();
        tabIndicatorContainer.addView(tabLayout, new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Binding the same pager again does nothing. A different pager must already have an
        // adapter, because populate reads it.
        if (this.viewPager == viewPager) {
            return;
        }

        if (this.viewPager != null) {
            // The previous pager stops sending page events to this indicator.
            this.viewPager.setOnPageChangeListener(null);
        }

        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        populate();
    }

    /**
     * Needs a bound pager. Existing tabs are removed and one tab is built for each page, in page
     * order, so child index matches page index.
     */
    public void populate() {
        tabIndicatorContainer.removeAllViews();

        PagerAdapter adapter = viewPager.getAdapter();
        // The adapter can be either of these types, both or neither; each check is made
        // separately.
        IconPagerAdapter pageDataTypeAdapter = (adapter instanceof IconPagerAdapter) ? (IconPagerAdapter) adapter
                : null;
        TabViewAdapter pageTabAdapter = (adapter instanceof TabViewAdapter) ? (TabViewAdapter) adapter
                : null;

        if(pageTabAdapter!=null){
            tabIndicatorContainer.setDividerResId(pageTabAdapter.getDividerResId());
        }
        
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }

            int iconResId = 0;
            if (pageDataTypeAdapter != null) {
                iconResId = pageDataTypeAdapter.getIconResId(i);
            }

            if (pageTabAdapter != null) {
                addTab(i, title, iconResId, pageTabAdapter.getTabView(i,
                        iconResId));
            } else {
                addTab(i, title, iconResId, new TabLayout(getContext()));
            }
        }

        // The index is clamped when it is past the last page.
        if (selectedIndex >= itemCount) {
            // For example, 4 with 3 pages becomes 2, and with 0 pages it becomes -1.
            selectedIndex = itemCount - 1;
        }

        setCurrentItem(selectedIndex);
        requestLayout();
    }

    /**
     * Throws until setViewPager has run. The position is stored and sent to the pager before the
     * tabs are flagged.
     */
    public void setCurrentItem(int position) {
        if (viewPager == null) {
            throw new IllegalStateException(
                    "ViewPager has not been bound.");
        }

        selectedIndex = position;
        viewPager.setCurrentItem(position);

        final int tabCount = tabIndicatorContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabIndicatorContainer.getChildAt(i);
            boolean isSelected = (i == position);
            child.setSelected(isSelected);
            if (isSelected) {
                scrollToTab(position);
            }
        }
    }

    /**
     * ViewPager holds the single listener that setViewPager passes it, which is this indicator, so
     * outside code registers here and every page event is forwarded to it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * pos is a page index, which matches the strip's child index because populate adds tabs in
     * page order.
     */
    public void showTabRedPoint(int pos){
        ((TabLayout)tabIndicatorContainer.getChildAt(pos)).showRedPoint();
    }
    
    public void hideTabRedPoint(int pos){
        ((TabLayout)tabIndicatorContainer.getChildAt(pos)).hideRedPoint();
    }
    
    /**
     * Returns the stored index, which follows onPageSelected, setCurrentItem and the clamp in
     * populate.
     */
    public int getCurrentItem() {
        return selectedIndex;
    }

    /**
     * Used as the tab text when the adapter returns no page title.
     */
    private static final CharSequence EMPTY_TITLE = "";

}
