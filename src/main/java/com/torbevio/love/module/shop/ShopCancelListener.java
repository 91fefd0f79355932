/*
 * Runs navigateBack when the page loading dialog is cancelled, so the outcome depends on
 * currentPage.
 */
package com.torbevio.love.module.shop;

import android.content.DialogInterface;

/**
 * 加载过程中的取消事件监听
 */
class ShopCancelListener implements DialogInterface.OnCancelListener {
	final ShopPageLoadClient parent;

	ShopCancelListener(ShopPageLoadClient parent) {
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		parent.activity.navigateBack();
	}
}
