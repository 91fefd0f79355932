/*
 * Handler for the payment web screen: message 1 finishes the screen with result code 2 and an
 * empty intent. Any other message is ignored.
 */
package com.torbevio.love.common.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class PayWebHandler extends Handler {
	final ActivityPayWeb payWebActivity;

	PayWebHandler(ActivityPayWeb payWebActivity) {
		this.payWebActivity = payWebActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Intent intent = new Intent();
			// 回到支付页面，返回支付成功标志
			payWebActivity.setResult(2, intent);
			payWebActivity.finish();
			break;
		}
		}
	}
}
