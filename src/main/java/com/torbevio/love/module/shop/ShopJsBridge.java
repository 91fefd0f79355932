/*
 * Exposes native calls to the shop page's JavaScript. It reads the session user's glamour and id,
 * shows toasts, leaves the shop, and reports the current page. Dialog calls are posted to the UI
 * thread. These use activity.loadingDialog, which is separate from the dialog ShopPageLoadClient
 * shows on page loads.
 */
package com.torbevio.love.module.shop;

import android.webkit.JavascriptInterface;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.network.constants.ApiUrls;

/**
 * JS调用接口相关类
 */
final class ShopJsBridge {
	final ActivityShop activity;

	ShopJsBridge(ActivityShop activity) {
		this.activity = activity;
	}

	/**
	 * 提示信息弹窗原生调用代码
	 * 
	 */
	@JavascriptInterface
	public void showAlert(String msg) {
		AppHelper.showToast(msg);
	}

	/**
	 * 返回主页原生代码调用代码
	 * 
	 */
	@JavascriptInterface
	public void goTOLeftMenu() {
		activity.handleBackPress();
	}

	/**
	 * 获取用户魅力值原生代码调用代码
	 */
	@JavascriptInterface
	public int getUserGlamour() {
		return activity.user.glamour;
	}

	/**
	 * 获取用户ID原生代码调用代码
	 */
	@JavascriptInterface
	public int getUserId() {
		return activity.user.userId;
	}

	/**
	 * 显示加载弹窗事件
	 */
	@JavascriptInterface
	public void showDialog() {
		// Bridge calls come on the WebView's thread; dialogs are made on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingDialog = AppHelper.showLoading(activity, "加载中", true);
			}
		});
	}

	/**
	 * 取消加载弹窗事件
	 */
	@JavascriptInterface
	public void hideDialog() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// loadingDialog stays null until showDialog has run once, so hideDialog called
				// first does nothing.
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 获取APIURL地址
	 */
	@JavascriptInterface
	public String getWapApiUrl() {
		return ApiUrls.apiIndexUrl;
	}

	/**
	 * 更改页码事件
	 */
	@JavascriptInterface
	public void goback(int state) {
		// Stores the page number that navigateBack reads. For example, after goback(2) the back
		// key runs goToIndex('INFO') in the page instead of closing the shop.
		activity.currentPage = state;
	}
}
