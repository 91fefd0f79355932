/*
 * Click handler for one payment option on the pay screen. It logs an analytics event, then
 * requests an order for the screen's payId and payType and hands the result to AlipayPayCallback.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.api.IndexMineApi;

class AlipayPayClickListener implements View.OnClickListener {
	final ActivityPay payActivity;

	AlipayPayClickListener(ActivityPay payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(payActivity, "alipayPay");
		IndexMineApi.loadUsers(payActivity, payActivity.payId,
				payActivity.payType, new AlipayPayCallback(this));
	}
}
