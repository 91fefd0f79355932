/*
 * Exercises ActivityLaunch from a cleared profile in several flows: the first-run guide, the
 * nickname checks in the register dialog, registration into ActivityMain, and a later start that
 * logs in with no input. It also covers QQ and Weibo sign-in, where the first tap registers and
 * the second signs straight in. launch clears the cached profile before each start, so only what
 * the app stored carries over. register drives the dialog the same way on every path.
 */
package com.torbevio.love.container.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.common.util.CryptoUtil;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.login.RegisterDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** A fresh start: the profile is loaded again from what the app stored. */
	static ActivityLaunch launch(int type) {
		// Clearing the in-memory profile makes each new launch rebuild it from storage, so a
		// second launch is a real cold start.
		IndexMineApi.clearIndexMine();
		return Robolectric.buildActivity(ActivityLaunch.class, new Intent().putExtra("launch_type", type)).setup().get();
	}

	/**
	 * Taps each page view the pager currently holds and reports whether the guide activity
	 * finished as a result.
	 */
	static boolean tapAll(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
		}
		return ((Activity) pager.getContext()).isFinishing();
	}

	/** Fills the register dialog (the nickname, unless null) and confirms the sex; returns the next screen. */
	static String register(ActivityLaunch launch, String nickname) {
		// The register dialog is awaited instead of read at once.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RegisterDialog);
		Dialog reg = ShadowDialog.getLatestDialog();
		if (nickname != null) {
			((EditText) reg.findViewById(R.id.nickname)).setText(nickname);
		}
		reg.findViewById(R.id.woman).performClick();
		// btn_ok is looked up on whichever dialog is newest after the sex tap.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		return Backend.nextScreen(launch);
	}

	@Test
	public void firstRunShowsTheGuideThenRegistersAndLaterLogsInByItself() throws Exception {
		Backend.server();
		ActivityLaunch launch = launch(1);
		Intent guide = Backend.next(launch);
		ViewPager pager = (ViewPager) Backend.open(guide).findViewById(R.id.image_viewpager);
		// On the first page the taps leave the guide open; after moving to item 2, they finish it.
		assertFalse(tapAll(pager));
		pager.setCurrentItem(2);
		assertTrue(tapAll(pager));
		// Robolectric does not return activity results by itself, so the guide's cancelled result
		// is handed back to ActivityLaunch here.
		shadowOf(launch).receiveResult(guide, Activity.RESULT_CANCELED, null);

		launch.findViewById(R.id.register_page).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.man).performClick();
		Backend.toast("昵称不能为空，请重新输入！");
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nickname)).setText("九个字的昵称太长了");
		ShadowDialog.getLatestDialog().findViewById(R.id.man).performClick();
		Backend.toast("昵称不能超过8个字符，请重新输入！");
		// register taps woman, which the server stores as sex 1, as checked below.
		assertEquals("ActivityMain", register(launch, "小红"));
		UserProfile me = IndexMineApi.getIndexMine();
		// Logs in by hand with login type 4 and the stored password encrypted by CryptoUtil;
		// result 0 shows the registration saved a password the server accepts.
		JSONObject login = new JSONObject().put("type", 4).put("user_id", me.userId).put("password", CryptoUtil.encrypt(UserProfile.getPassword()));
		assertEquals(0, Backend.server().call("login", login.toString()).getInt("result"));
		JSONObject info = Backend.user(me.userId);
		assertEquals("小红 1", info.getString("nickname") + " " + info.getInt("sex"));

		// A new launch of type 3 reaches ActivityMain with no tap, using only what the
		// registration stored.
		assertEquals("ActivityMain", Backend.nextScreen(launch(3)));
	}

	@Test
	public void qqAndWeiboRegisterOnceThenSignIn() throws Exception {
		Backend.server();
		// These properties are set before any launch. The QQ nickname is expected on the profile
		// even though register types no nickname for QQ.
		System.setProperty("love.qqOpenId", "launch-qq");
		System.setProperty("love.qqNickname", "阿青");
		System.setProperty("love.weiboUid", "launch-weibo");
		// Two buttons with two starts each: the first start per button registers through the
		// dialog, and the second goes straight to ActivityMain.
		for (int button : new int[] {R.id.qq, R.id.sina}) {
			for (int time = 0; time < 2; time++) {
				GlobalPrefs.putInt("type", -1); // logged out, as ActivitySetting's logout leaves it
				ActivityLaunch launch = launch(2);
				launch.findViewById(button).performClick();
				// For QQ, register gets null, so the nickname field is left as the dialog opens;
				// for Weibo it types 微博.
				assertEquals("ActivityMain", time == 0 ? register(launch, button == R.id.qq ? null : "微博") : Backend.nextScreen(launch));
				assertEquals(button == R.id.qq ? "阿青" : "微博", IndexMineApi.getIndexMine().nickname);
			}
		}
	}
}
