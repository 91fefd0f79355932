/*
 * Gift payment flow: startPay shows a loading dialog titled with itemName plus a fixed suffix,
 * keeps it in the inherited dialog field so the task can dismiss it, and starts a SendGiftPayTask
 * that uses the pay type and amount.
 */
package com.torbevio.love.pay;

import android.app.Activity;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;

public class SendGiftPayHandler extends PayHandler {
	int amount;

	public SendGiftPayHandler(int payType, PayCallback callback, int amount,
			String itemName) {
		super(payType, callback);
		this.amount = amount;
		this.itemName = itemName;
	}

	private String itemName;

	public void startPay(Activity activity) {
		Logger.info(PayNavigator.TAG, "SendGiftPayHandler");
		dialog = AppHelper.showLoading(activity, itemName + "\u5feb\u9012\u4e2d", false);
		new SendGiftPayTask(this, dialog, activity)
				.execute(new Void[] {});
	}

}
