package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Row holding the tabs, styled by a theme attribute, with an optional drawable between tabs.
 */
class TabStrip extends LinearLayout {

    TabStrip(Context context, int themeAttr) {
        super(context, null, themeAttr);
    }

    /**
     * 0 removes the drawable.
     */
    void setDividerResId(int drawableRes) {
        if (drawableRes == 0) {
            setShowDividers(SHOW_DIVIDER_NONE);
            setDividerDrawable(null);
        } else {
            setDividerDrawable(getResources().getDrawable(drawableRes));
            setShowDividers(SHOW_DIVIDER_MIDDLE);
        }
    }
}
