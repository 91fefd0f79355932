/*
 * Closes the card payment screen, without setting a result, when its back view is clicked.
 */
package com.torbevio.love.common.view;

import android.view.View;

class PayCardCloseClickListener implements View.OnClickListener {
	final ActivityPayCard payCardActivity;

	PayCardCloseClickListener(ActivityPayCard payCardActivity) {
		this.payCardActivity = payCardActivity;
	}

	@Override
	public void onClick(View v) {
		payCardActivity.finish();
	}
}
