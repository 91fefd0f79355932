/*
 * Receives the card order result. On error code 0 it shows a confirmation dialog whose OK button
 * returns to the pay screen through PayCardDialogOkListener. Other codes show nothing here and
 * leave the screen as it is.
 */
package com.torbevio.love.common.view;

import android.app.AlertDialog;

import com.torbevio.love.api.ActionCallback;

class PayCardSubmitCallback implements ActionCallback {

	final PayCardSubmitClickListener submitClick;

	PayCardSubmitCallback(PayCardSubmitClickListener submitClick) {
		this.submitClick = submitClick;
	}

	@Override
	public void onResult(int errorCode, int index, int size) {
		if (errorCode == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(submitClick.payCardActivity);
			builder.setMessage(
					"订单已提交处理，大概需要1分钟，"
							+ "最终结果会通过系统消息提醒您，请保持网络畅通，耐心等待~~")
					.setPositiveButton("确定", new PayCardDialogOkListener(this)).show();
		}
	}
}
