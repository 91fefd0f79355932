package com.torbevio.love.module.shop;

import android.view.View;

/**
 * 商城重新加载页面事件监听类
 */
class ShopReloadListener implements View.OnClickListener {
	final ActivityShop activity;

	ShopReloadListener(ActivityShop activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reloads the shop URL from scratch, showing the WebView again in place of the tips.
		activity.noDataTips.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
		activity.loadShopPage();
	}
}
