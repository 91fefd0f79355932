/*
 * Caps a tab's width. The text view is measured normally and, if it comes out wider than the cap,
 * is measured again at exactly the cap.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of a tab; it is measured again at maxTabWidth when it comes out wider.
 */
public class TabView extends TextView {
    private int maxTabWidth;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxTabWidth(int maxTabWidth) {
        this.maxTabWidth = maxTabWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A cap of 0 or less means no limit. With a cap of 120 and a natural width of 150, the
        // second pass fixes the width at 120.
        if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
    }
}
