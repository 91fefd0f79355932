/*
 * WebView client that loads every link the page navigates to in the same WebView, returning true
 * to take over the navigation.
 */
package com.torbevio.love.common.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
	final ActivityPayWeb payWebActivity;

	PayWebViewClient(ActivityPayWeb payWebActivity) {
		this.payWebActivity = payWebActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 页面中的链接继续在当前WebView中打开
		view.loadUrl(url);
		return true;
	}

}
