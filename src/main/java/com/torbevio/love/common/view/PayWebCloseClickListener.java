/*
 * Closes the payment web screen from its back view, without setting a result.
 */
package com.torbevio.love.common.view;

import android.view.View;

class PayWebCloseClickListener implements View.OnClickListener {
	final ActivityPayWeb payWebActivity;

	PayWebCloseClickListener(ActivityPayWeb payWebActivity) {
		this.payWebActivity = payWebActivity;
	}

	@Override
	public void onClick(View v) {
		payWebActivity.finish();
	}
}
