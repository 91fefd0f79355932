/*
 * Click handler for one payment option on the pay screen. It logs an analytics event, then
 * requests an order for payId and payType and hands the result to UpmpPayCallback.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.api.IndexMineApi;

class UpmpPayClickListener implements View.OnClickListener {
	final ActivityPay payActivity;

	UpmpPayClickListener(ActivityPay payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(payActivity, "upmppayPay");
		IndexMineApi.loadVisitors(payActivity, payActivity.payId,
				payActivity.payType, new UpmpPayCallback(this));
	}
}
