/*
 * Click listener that sends any click to the account screen's back handling, so the view it is
 * attached to works as a back button.
 */
package com.torbevio.love.common.view;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
	final ActivityAccount account;

	AccountClickListener(ActivityAccount account) {
		this.account = account;
	}

	@Override
	public void onClick(View view) {
		this.account.handleBackPress();
	}
}
