/*
 * Opens the shop from the wealth page and checks its WebView: the start URL carries the user id
 * and session key, and the JavaScript bridge named "android" reports the user's glamour. The
 * bridge's loading dialog is shown and hidden from background threads, and goback sets what the
 * back key does: after goback(2) it loads goToIndex('INFO'), and after goback(1) it closes the
 * shop.
 */
package com.torbevio.love.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.network.constants.ApiUrls;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	@Test
	public void shopPageAndItsBridge() throws Exception {
		UserProfile me = Backend.login("S");
		View page = Backend.wealthPage();
		page.findViewById(R.id.layout_glamour).performClick();
		ActivityShop shop = (ActivityShop) Backend.openNext((Activity) page.getContext());
		WebView web = (WebView) shop.findViewById(R.id.webView);
		assertEquals(ApiUrls.wapIndexUrl + "?user_id=" + me.userId + "&session_key=" + me.sessionKey, shadowOf(web).getLastLoadedUrl());
		// A hidden no-data tip means the page loaded without showing the empty state.
		assertEquals(View.GONE, shop.findViewById(R.id.nodata_tips).getVisibility());

		ShopJsBridge bridge = (ShopJsBridge) shadowOf(web).getJavascriptInterface("android");
		assertEquals(me.glamour, bridge.getUserGlamour());
		// The page calls the bridge on the WebView's own thread, not the main one.
		Thread js = new Thread(bridge::showDialog);
		js.start();
		js.join();
		// The dialog is shown asynchronously after the call from another thread returns, so the
		// test waits instead of asserting at once.
		Backend.waitFor(() -> shop.loadingDialog != null && shop.loadingDialog.isShowing());
		js = new Thread(bridge::hideDialog);
		js.start();
		js.join();
		Backend.waitFor(() -> !shop.loadingDialog.isShowing());
		// goback(2) makes the next back key navigate inside the page instead of leaving the shop.
		bridge.goback(2);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("javascript:goToIndex('INFO')", shadowOf(web).getLastLoadedUrl());
		// After goback(1), back finishes the activity.
		bridge.goback(1);
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(shop.isFinishing());
	}
}
