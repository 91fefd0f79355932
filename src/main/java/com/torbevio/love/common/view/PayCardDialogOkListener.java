/*
 * Handles OK on the card order confirmation dialog. It gives result code 1 with an empty intent to
 * the screen that started the card payment screen, then closes it.
 */
package com.torbevio.love.common.view;

import android.content.DialogInterface;
import android.content.Intent;

class PayCardDialogOkListener implements DialogInterface.OnClickListener {

	final PayCardSubmitCallback submitCallback;

	PayCardDialogOkListener(PayCardSubmitCallback submitCallback) {
		this.submitCallback = submitCallback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent();
		// 回到支付页面，返回结果码
		submitCallback.submitClick.payCardActivity.setResult(1, intent);
		submitCallback.submitClick.payCardActivity.finish();
	}
}
