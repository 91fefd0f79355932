/*
 * Both touch hooks return false before the superclass sees the event while pagingEnabled is false,
 * so no drag starts and the touch is left to other views; the flag starts as true.
 */
package com.torbevio.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages can then change only from code.
 */
public class ViewPagerPlus extends ViewPager {
	private boolean pagingEnabled = true;

	public ViewPagerPlus(Context context) {
		super(context);
	}

	public ViewPagerPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}
}
