/*
 * Starts payment for one VIP plan through AppHelper.openPay with the plan's id and price, passing
 * 1 where BeanPurchaseClickListener passes 0. ActivityMineVip binds one instance to each plan row
 * and its button.
 */
package com.torbevio.love.module.wealth;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.PricedItem;

class VipPurchaseClickListener implements android.view.View.OnClickListener {
	final ActivityMineVip vipActivity ;
	final PricedItem vipPrice;

	VipPurchaseClickListener(ActivityMineVip activityMineVip,
			PricedItem pricedItem) {
		vipActivity = activityMineVip;
		vipPrice = pricedItem;
	}

	@Override
	public void onClick(View view) {
		Logger.info(ActivityMineVip.TAG, "onClick");
		AppHelper.openPay(vipActivity, vipPrice.id, 1,
				vipPrice.price);
	}
}
