/*
 * Horizontally scrolling strip that fills a TabStrip with views from a GalleryItemAdapter, marks
 * one as selected and scrolls it into view. Selection goes through setCurrentItem, which flags
 * each child and posts a ScrollToChildTask. Only the newest such task is kept pending; it is
 * posted again when the view attaches and removed when it detaches. Measuring sets a tab width
 * that GalleryItem children receive as they are added. startScrollerTask records the scroll
 * position and posts scrollStopTask, a ScrollStopCheckTask built with this view. It also fills a
 * cached total child width, which updateItems resets.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;

public class GalleryView extends HorizontalScrollView {

    /** Task posted by startScrollerTask() after scrollDelay. */
    Runnable scrollStopTask;
    
    /** Listener set through setOnScrollStopListner(). */
    OnScrollStopListener scrollStopListener;
    
    /** Delay in milliseconds before scrollStopTask runs. */
    int scrollDelay = 100;
    
    /** Scroll position saved by startScrollerTask(). */
    int scrollX;
    
    /** Total width of the children, computed once after the items change. */
    int childWidth = 0;
    
    protected static final String TAG = GalleryView.class.getSimpleName();

    private final TabStrip tabContainer;
    Runnable scrollTask;
    private android.view.View.OnClickListener clickListener;
    private int tabWidth;
    private int selectedIndex;

    private GalleryItemAdapter adapter;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);

        tabContainer = new TabStrip(context, R.attr.vpiTabPageIndicatorStyle);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(tabContainer, layoutParams);
        
        scrollStopTask = new ScrollStopCheckTask(this);
    }

    /**
     * With two or more tabs and a bounded width, each tab gets 40% of the width when there are
     * three or more (1080 px gives 432) and half with exactly two (540); otherwise tabWidth is -1.
     * The value only reaches GalleryItems when addTab runs, so a change made here applies to items
     * added by a later updateItems.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;

        // The strip is stretched to fill the viewport only when the width is exact.
        setFillViewport(lockedExpanded);

        final int childCount = tabContainer.getChildCount();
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

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // When the exact width changes, the same item is selected again so that its child is
        // scrolled into view for the new size.
        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(selectedIndex);
        }
    }

    /**
     * Removing the pending task first means only the latest selection is scrolled to when several
     * selections happen before the queue runs.
     */
    private void scrollToChild(int position) {
        View child = tabContainer.getChildAt(position);
        if (scrollTask != null) {
            removeCallbacks(scrollTask);
        }
        scrollTask = new ScrollToChildTask(this, child);
        post(scrollTask);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A scroll that was pending when the view detached is posted again now that the view is
        // attached.
        if (scrollTask != null) {
            post(scrollTask);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            removeCallbacks(scrollTask);
        }
    }

    /**
     * Views that are not GalleryItems are still added and still get the click listener.
     */
    private void addTab(int index, View view) {

        // Only GalleryItem views receive their index and tabWidth.
        if (view instanceof GalleryItem) {
            ((GalleryItem) view).setIndex(index);
            ((GalleryItem) view).setMaxWidth(tabWidth);
        }
        view.setFocusable(true);

        view.setOnClickListener(clickListener);

        tabContainer.addView(view, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

    }

    /**
     * Passing the adapter that is already set does nothing, so refreshing after the adapter's data
     * changes is done by calling updateItems directly.
     */
    public void setGalleryViewItemAdapter(GalleryItemAdapter adapter) {
        // view原先已经存在一个adapter，则判断传入的adapter与原adapter是否相同
        // ，如果不相同，判断传入的新的adapter是否为null，如果为null则抛出异常
        if (this.adapter != adapter) {
            if (adapter == null) {
                throw new IllegalStateException(
                        "GalleryView does not have OnTabSelectedListener instance.");
            }

            // 如果新传入的adapter不为null，则页面刷新，显示新adapter中的内容
            this.adapter = adapter;
            updateItems();
        }
    }

    /**
     * Must run after an adapter is set, because it reads the divider, count and views from
     * this.adapter. Old views are removed first and every item is rebuilt.
     */
    public void updateItems() {

        tabContainer.removeAllViews();

        GalleryItemAdapter adapter = this.adapter;

        tabContainer.setDividerResId(adapter.getDividerResId());

        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getView(i));
        }

        // The index is clamped only when it is not less than count. setCurrentItem marks no child
        // for an index that matches none.
        if (selectedIndex >= count) {
            // For example, 5 with 3 items becomes 2, and with 0 items it becomes -1.
            selectedIndex = count - 1;
        }

        setCurrentItem(selectedIndex);
        requestLayout();
        /** Clear the width of layouts. */
        childWidth = 0;
    }

    /**
     * The index is stored without a range check; if no child has that index, every child ends up
     * deselected and nothing is scrolled.
     */
    public void setCurrentItem(int item) {
        selectedIndex = item;
        final int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabContainer.getChildAt(i);

            final boolean selected = (i == item);
            child.setSelected(selected);
            if (selected) {
                scrollToChild(item);
            }
        }
    }

    public GalleryItemAdapter getGalleryViewItemAdapter() {
        return adapter;
    }

    public android.view.View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    /**
     * The listener is stored for the tabs, not set on this view, and only tabs added after this
     * call get it, because addTab reads the field.
     */
    @Override
    public void setOnClickListener(
            android.view.View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    /**
     * 
     * This method sets the class variable 'scrollStopListener'.
     * 
     * @param scrollStopListener the listener to store
     */
    public void setOnScrollStopListner(OnScrollStopListener scrollStopListener) {
        this.scrollStopListener = scrollStopListener;
    }

    /**
     * 
     * This method saves the scroll position of the scrollView, posts
     * scrollStopTask after scrollDelay, and counts and saves the width of
     * its children views.
     * 
     */
    public void startScrollerTask() {
        scrollX = getScrollX();
        postDelayed(scrollStopTask, scrollDelay);
        computeChildWidth();
        Logger.d(TAG, "startScrollerTask, childWidth = " + childWidth);
    }
    
    /**
     * This method counts the widths of every child View.
     */
    private void computeChildWidth() {
 
        // The sum runs only while the cache is 0 or less, so it is computed once after each
        // updateItems. Its only child is the TabStrip, so the sum is the strip's width. Before
        // layout widths are 0, so the cache stays 0 and a later call sums again.
        if (childWidth <= 0) {
            for (int index = 0; index < this.getChildCount(); index++) {
                childWidth += this.getChildAt(index).getWidth();
            }
        }
    }
    
}
