/*
 * Profess verification pay flow: startPay shows no loading dialog and hands the activity to a
 * SendProfessPayTask both as container and as activity.
 */
package com.torbevio.love.pay;

import android.app.Activity;

import com.torbevio.love.common.util.Logger;

public class SendProfessPayHandler extends PayHandler{

	public SendProfessPayHandler(int payType, PayCallback callback) {
		super(payType, callback);
	}
	
	public void startPay(Activity activity) {
		Logger.info(PayNavigator.TAG, "SendProfessPayHandler");
		new SendProfessPayTask(this, activity, activity)
				.execute(new Void[] {});
	}

}
