/*
 * Handles link clicks in the shop WebView: the shop's own host over http or https loads in place,
 * and other links go to an ACTION_VIEW intent. ActivityShop installs it first, and loadShopPage
 * replaces it with ShopPageLoadClient.
 */
package com.torbevio.love.module.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbevio.love.network.constants.ApiUrls;

/** 
 * 商城webview主页代码类
 */
class ShopWebViewClient extends WebViewClient {
	final ActivityShop activity;

	ShopWebViewClient(ActivityShop activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (isShopUrl(url)) {
			view.loadUrl(url);
		} else {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				// 没有可处理该链接的应用
			}
		}
		return true;
	}

	private static boolean isShopUrl(String url) {
		Uri target = Uri.parse(url);
		String shopHost = Uri.parse(ApiUrls.wapIndexUrl).getHost();
		String scheme = target.getScheme();
		// Requires the host to match wapIndexUrl's host, ignoring case, and the scheme to be http
		// or https. A URL with no host or scheme fails the match and is opened externally.
		return shopHost != null && shopHost.equalsIgnoreCase(target.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}
}
