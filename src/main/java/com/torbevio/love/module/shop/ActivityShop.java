/*
 * Hosts the shop web page in a WebView. The URL carries the session user's id and session key. The
 * page talks back through ShopJsBridge, registered as "android", which can show toasts, manage a
 * loading dialog, and set currentPage. Back navigation, whether from the key, the back view or a
 * cancelled load, goes through navigateBack, which uses currentPage to decide between leaving and
 * sending the page to its index. ShopPageLoadClient handles page loads and errors, and
 * ShopReloadListener restarts loading after an error.
 */
package com.torbevio.love.module.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.network.constants.ApiUrls;

/**
 * 商城
 */
public class ActivityShop extends ActivityBase {
	UserProfile user;
	private String shopUrl;

	private View reloadButton;
	RelativeLayout noDataTips;
	WebView webView;
	Dialog loadingDialog;
	/**
	 * Page state set by the page through ShopJsBridge.goback. Value 1 means back leaves the
	 * activity; 2 and 3 call goToIndex in the page.
	 */
	int currentPage = 1;

	private ShopPageLoadClient pageClient;

	/** 返回 */
	private View backButton;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_shop_activity_shop);
		MobclickAgent.onEvent(this, "ActivityShop");

		webView = (WebView) findViewById(R.id.webView);
		reloadButton = findViewById(R.id.reload);
		
		noDataTips = (RelativeLayout) findViewById(R.id.nodata_tips);
		backButton = findViewById(R.id.go_back);

		backButton.setOnClickListener(new ShopBackListener(this));
		reloadButton.setOnClickListener(new ShopReloadListener(this));

		user = LoveApplication.getInstance().getSession();
		// Without a user id no shop URL can be built, so the screen closes, and the return skips
		// all WebView setup.
		if (user.userId == ProfileOptions.UNSET_VALUE) {
			AppHelper.showToast("数据格式错误！");
			handleBackPress();
			return;
		}

		shopUrl = ApiUrls.wapIndexUrl + "?user_id=" + user.userId
				+ "&session_key=" + user.sessionKey;
		// 日志中不输出session_key
		Logger.d("shopUrl", ApiUrls.wapIndexUrl + "?user_id=" + user.userId);

		// This client is in effect only until loadShopPage replaces it with pageClient at the end
		// of onCreate.
		webView.setWebViewClient(new ShopWebViewClient(this));
		// 设置使用够执行JS脚本
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置允许JS弹窗
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		Logger.d("shopUrl", ApiUrls.wapIndexUrl + "?user_id=" + user.userId);
		// Page scripts reach the ShopJsBridge methods under the name "android".
		webView.addJavascriptInterface(new ShopJsBridge(this), "android");
		pageClient = new ShopPageLoadClient(this);

		// 去除滚动条
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		loadShopPage();
	}

	@Override
	protected void onDestroy() {
		webView.stopLoading();
		super.onDestroy();
	}

	final void loadShopPage() {
		webView.setWebViewClient(pageClient);
		webView.loadUrl(shopUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 是否触发按键为back键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the default finish does not run and
			// navigateBack alone decides.
			navigateBack();
			return true;
		} else {
			// 如果不是返回键则直接调用父类方法
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 立即返回功能层
	 */
	public void navigateBack() {
		// Any value other than 1, 2 or 3 makes back do nothing.
		switch (currentPage) {
		case 1:
			handleBackPress();
			break;
		case 2:
			webView.loadUrl("javascript:goToIndex('INFO')");
			break;
		case 3:
			webView.loadUrl("javascript:goToIndex('HIS')");
			break;
		}
	}
}
