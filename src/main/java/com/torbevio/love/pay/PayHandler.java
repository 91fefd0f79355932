/*
 * Base for pay flows: it holds the pay type, the callback to report to, the current user taken
 * from IndexMineApi, and an optional progress dialog.
 */
package com.torbevio.love.pay;

import android.app.Dialog;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.UserProfile;

public abstract class PayHandler {
	protected PayCallback callback;
	protected int payType;
	protected UserProfile user;
	protected Dialog dialog;

	public PayHandler(int payType, PayCallback callback) {
		this.payType = payType;
		this.callback = callback;
		this.user = IndexMineApi.getIndexMine();
	}

	/**
	 * Checks for null because only some subclasses set a dialog; SendProfessPayHandler leaves it
	 * null.
	 */
	protected void dismissDialog() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}
}
