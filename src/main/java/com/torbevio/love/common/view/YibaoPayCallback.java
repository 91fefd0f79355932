/*
 * Callback that passes the order request's error code to the pay screen's startPay, with 1 as the
 * second argument; index and size are ignored.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.api.ActionCallback;

class YibaoPayCallback implements ActionCallback {

	final YibaoPayClickListener yibaoClick;

	YibaoPayCallback(YibaoPayClickListener yibaoClick) {
		this.yibaoClick = yibaoClick;

	}

	@Override
	public void onResult(int errorCode, int index, int size) {
		yibaoClick.payActivity.startPay(errorCode, 1);
	}
}
