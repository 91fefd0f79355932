/*
 * Set on the remaining-times text for non-VIP users with no times left; a click opens the VIP
 * page.
 */
package com.torbevio.love.module.heart;

import android.view.View;

import com.torbevio.love.pay.PayNavigator;

class RemainTextClickListener implements View.OnClickListener {

	final ActivityHeart heart;

	RemainTextClickListener(ActivityHeart heart) {
		super();
		this.heart = heart;
	}

	@Override
	public void onClick(View v) {
		PayNavigator.openVipPage(heart);
	}
}
