/*
 * Payment web screen that reads a target URL and form data from the launching intent and POSTs
 * that data into a JavaScript-enabled WebView. Links opened inside the page stay in the same view.
 * PayWebHandler finishes the screen with a result code when it gets message 1, and the back view
 * just closes the screen.
 */
package com.torbevio.love.common.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;

import org.apache.http.util.EncodingUtils;

/**
 * 支付使用的web页面，支付完成后通过handler返回结果码
 */
public class ActivityPayWeb extends ActivityBase {
	private WebView webView;
	private String payUrl;
	private String payData;

	private View goBackView;

	/**
	 * This matches the message code that PayWebHandler treats as success (msg.what == 1).
	 */
	final int successCode = 1;

	Handler handler = new PayWebHandler(this);

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_web);
		webView = (WebView) findViewById(R.id.webView);

		// 取出web页面数据
		Intent intent = getIntent();
		payUrl = intent.getStringExtra("pay_url");
		payData = intent.getStringExtra("pay_data");

		goBackView = findViewById(R.id.go_back);
		goBackView.setOnClickListener(new PayWebCloseClickListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		// Links clicked in the page load in this WebView and not in an outside browser; see
		// PayWebViewClient.
		webView.setWebViewClient(new PayWebViewClient(this));

		Logger.debug("payUrl", payUrl);
		Logger.debug("payData", payData);

		// 加载数据
		webView.postUrl(payUrl, EncodingUtils.getBytes(payData, "base64"));

		// Exposes the bridge object to page scripts under the name webclient.
		webView.addJavascriptInterface(new PayWebJsBridge(this), "webclient");
	}
}
