package com.torbevio.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes the touches of a tab page's pager when its pages are not to be swiped.
 */
class PagerTouchListener implements View.OnTouchListener {
	final TabPagerFragment host;

	PagerTouchListener(TabPagerFragment host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return !host.isPagingEnabled();
	}
}
