/*
 * Wraps one tab in a RelativeLayout. Its TabView (id content) and red-dot ImageView (id redpoint)
 * are found among its descendants on every access. Text, drawables and the width limit are
 * forwarded to the TabView, and showRedPoint and hideRedPoint toggle the dot. It also stores the
 * tab's index and limits its own measured width to maxTabWidth when that is positive.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;

public class TabLayout extends RelativeLayout
{

    /** Debug Tag */
    private static final String TAG = TabLayout.class.getSimpleName();
    
    private int index;
    private int maxTabWidth;

    public TabLayout(Context context)
    {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // It measures normally first. Only when the result is wider than a positive maxTabWidth
        // does it measure again with that exact width: a natural 500 with a maximum of 432 gives
        // 432, while a maximum of -1 or 0 leaves the result alone.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(getMaxTabWidth() > 0 && getMeasuredWidth() > getMaxTabWidth())
            super.onMeasure(MeasureSpec.makeMeasureSpec(getMaxTabWidth(),
                    MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /** 显示小红点 */
    public void showRedPoint()
    {
        getViewRedPoint().setVisibility(View.VISIBLE);
    }

    /** 不显示小红点 */
    public void hideRedPoint()
    {
        getViewRedPoint().setVisibility(View.GONE);
    }

    public int getMaxTabWidth()
    {
        return maxTabWidth;
    }

    public void setMaxTabWidth(int maxTabWidth)
    {
        this.maxTabWidth = maxTabWidth;
        // The limit is stored here and also forwarded to the content child, so a child with that
        // id must already be present.
        getViewTab().setMaxTabWidth(maxTabWidth);
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setText(CharSequence title)
    {
        getViewTab().setText(title);
    }

    public Drawable[] getCompoundDrawables()
    {
        return getViewTab().getCompoundDrawables();
    }
    
    public void setCompoundDrawables(Drawable left, Drawable top,
            Drawable right, Drawable bottom)
    {
        getViewTab().setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public TabView getViewTab()
    {
        // The lookup runs and is logged on every call; findViewById returns null when no
        // descendant has this id.
        TabView tabView = (TabView) findViewById(R.id.content);
        Logger.d(TAG, "tabView = " + tabView);
        return tabView;
    }

    public ImageView getViewRedPoint()
    {
        // Like getViewTab, this looks up the view and logs it on each call, so the redpoint child
        // must exist for showRedPoint and hideRedPoint.
        ImageView redPointView = (ImageView) findViewById(R.id.redpoint);
        Logger.d(TAG, "redPointView = " + redPointView);
        return redPointView;
    }
}
