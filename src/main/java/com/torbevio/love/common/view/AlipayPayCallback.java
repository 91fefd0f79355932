/*
 * Callback that passes the order request's error code to the pay screen's startPay, with 1 as the
 * second argument; index and size are ignored.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.api.ActionCallback;

class AlipayPayCallback implements ActionCallback {

	final AlipayPayClickListener alipayClick;

	AlipayPayCallback(AlipayPayClickListener alipayClick) {
		this.alipayClick = alipayClick;

	}

	@Override
	public void onResult(int errorCode, int index, int size) {
		alipayClick.payActivity.startPay(errorCode, 1);
	}
}
