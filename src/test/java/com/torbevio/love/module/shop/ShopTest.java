package com.torbevio.love.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.wealth.WealthTest;
import com.torbevio.love.network.constants.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Test
	public void shopPageAndItsBridge() throws Exception {
		UserProfile me = Backend.login("S");
		View page = WealthTest.wealthPage();
		page.findViewById(R.id.layout_glamour).performClick();
		final ActivityShop shop = (ActivityShop) WealthTest.next((android.app.Activity) page.getContext());
		WebView web = (WebView) shop.findViewById(R.id.webView);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals(ApiUrls.wapIndexUrl + "?user_id=" + me.userId + "&session_key=" + me.sessionKey, url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("android.getUserGlamour()"));
		}

		ShopJsBridge bridge = (ShopJsBridge) shadowOf(web).getJavascriptInterface("android");
		assertEquals(me.glamour, bridge.getUserGlamour());
		// The page calls the bridge on the WebView's own thread, not the main one.
		Thread js = new Thread(bridge::showDialog);
		js.start();
		js.join();
		Backend.waitFor(() -> shop.loadingDialog != null && shop.loadingDialog.isShowing());
		js = new Thread(bridge::hideDialog);
		js.start();
		js.join();
		Backend.waitFor(() -> !shop.loadingDialog.isShowing());
		bridge.goback(2);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("javascript:goToIndex('INFO')", shadowOf(web).getLastLoadedUrl());
		bridge.goback(1);
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(shop.isFinishing());
	}
}
