/*
 * Closes the fans screen when its back control is tapped.
 */
package com.torbevio.love.module.friend;

import android.view.View;

class MineFansBackListener implements View.OnClickListener {
	final ActivityMineFans activity;

	MineFansBackListener(ActivityMineFans activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
