/*
 * Sends clicks on the shop's back view to navigateBack, so the result depends on currentPage.
 */
package com.torbevio.love.module.shop;

import android.view.View;

/**
 * 商城返回页面事件监听类
 */
class ShopBackListener implements View.OnClickListener {
	final ActivityShop activity;

	ShopBackListener(ActivityShop activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateBack();
	}
}
