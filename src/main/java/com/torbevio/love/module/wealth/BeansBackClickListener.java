/*
 * Click listener for the back view of ActivityBeans; a tap simply finishes that activity.
 */
package com.torbevio.love.module.wealth;

import android.view.View;

class BeansBackClickListener implements android.view.View.OnClickListener {
	final ActivityBeans activity;

	BeansBackClickListener(ActivityBeans activityBeans) {
		activity = activityBeans;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
