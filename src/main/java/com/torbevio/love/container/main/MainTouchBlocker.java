/*
 * Consumes every touch event on the view it is attached to, so the main pager never handles swipes
 * itself.
 */
package com.torbevio.love.container.main;

import android.view.MotionEvent;
import android.view.View;

class MainTouchBlocker implements View.OnTouchListener {

	final ActivityMain activity;

	MainTouchBlocker(ActivityMain a) {
		this.activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// block touch
		return true;
	}

}
