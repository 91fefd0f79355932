/*
 * Drives page loads after loadShopPage. Links on the shop's own host open in the WebView; other
 * links go to an ACTION_VIEW intent. A loading dialog is shown when a page starts and dismissed
 * when it finishes. Cancelling it runs navigateBack. A load error swaps the WebView for the
 * no-data tips, which ShopReloadListener reverses.
 */
package com.torbevio.love.module.shop;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.network.constants.ApiUrls;

/**  
 * 商城主页
 */
class ShopPageLoadClient extends WebViewClient {
	final ActivityShop activity;
	final Dialog loadingDialog;

	ShopPageLoadClient(ActivityShop activity) {
		this.activity = activity;
		loadingDialog = AppHelper.showLoading(activity, "加载中", true);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// For example, an https link on the wapIndexUrl host loads in place, while a mailto: link
		// or another host goes to the system. If no app handles it, the link is dropped.
		if (isShopUrl(url)) {
			view.loadUrl(url);
		} else {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				// 没有可处理该链接的应用
			}
		}
		// True because every URL has already been handled above, so the WebView must not load it
		// again.
		return true;
	}

	private static boolean isShopUrl(String url) {
		Uri target = Uri.parse(url);
		String shopHost = Uri.parse(ApiUrls.wapIndexUrl).getHost();
		String scheme = target.getScheme();
		// If wapIndexUrl has no host, this is false for every URL, so every link goes to an
		// external intent.
		return shopHost != null && shopHost.equalsIgnoreCase(target.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Set on every page start so that cancelling the dialog during any load runs navigateBack.
		loadingDialog.setOnCancelListener(new ShopCancelListener(this));
		loadingDialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.noDataTips.setVisibility(View.VISIBLE);
		activity.webView.setVisibility(View.GONE);
	}
}
