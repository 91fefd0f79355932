/*
 * Replaces the reget button's handler for non-VIP users with no times left, so a click opens the
 * VIP page.
 */
package com.torbevio.love.module.heart;

import android.view.View;

import com.torbevio.love.pay.PayNavigator;

class UpgradeClickListener implements View.OnClickListener {

	final ActivityHeart heart;

	UpgradeClickListener(ActivityHeart heart) {
		super();
		this.heart = heart;
	}

	@Override
	public void onClick(View v) {
		PayNavigator.openVipPage(heart);
	}

}
