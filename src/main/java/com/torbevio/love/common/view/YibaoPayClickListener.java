/*
 * Click handler for one payment option on the pay screen. It logs an analytics event, then
 * requests an order for payId and payType and hands the result to YibaoPayCallback.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.api.IndexMineApi;

class YibaoPayClickListener implements View.OnClickListener {
	final ActivityPay payActivity;

	YibaoPayClickListener(ActivityPay payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(payActivity, "yibaoPay");
		IndexMineApi.loadRecommendUsers(payActivity, payActivity.payId,
				payActivity.payType, new YibaoPayCallback(this));
	}
}
