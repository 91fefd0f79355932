/*
 * Callback that passes the order request's error code to the pay screen's startPay, with 1 as the
 * second argument.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.api.ActionCallback;

class UpmpPayCallback implements ActionCallback {

	final UpmpPayClickListener upmpClick;

	UpmpPayCallback(UpmpPayClickListener upmpClick) {
		this.upmpClick = upmpClick;

	}

	@Override
	public void onResult(int errorCode, int index, int size) {
		upmpClick.payActivity.startPay(errorCode, 1);
	}
}
