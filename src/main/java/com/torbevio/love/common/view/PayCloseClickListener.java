/*
 * Closes the pay screen when its back view is clicked.
 */
package com.torbevio.love.common.view;

import android.view.View;

class PayCloseClickListener implements View.OnClickListener {
	final ActivityPay payActivity;

	PayCloseClickListener(ActivityPay payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(View v) {
		payActivity.finish();
	}
}
