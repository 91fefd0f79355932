/*
 * Runs ActivityMain through its start-up with a logged-in user. It checks the gift-list screen
 * started at once, an upgrade dialog, a scratch card and a further prompt. It then raises the
 * unread badge with a chat message from another user, checks the tiles on the main and square
 * screens, and exits with two back presses. The dialogs are dismissed in the order they appear,
 * and the user must be online on the chat server before the message is sent.
 */
package com.torbevio.love.container.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.scratchcard.ScratchCardDialog;
import com.torbevio.love.upgrade.UpgradeDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Clicks each id in turn and appends the short name of the screen opened, plus a space, so
	 * screens must end with a trailing space.
	 */
	static void tiles(Activity a, int[] ids, String screens) {
		String opened = "";
		for (int id : ids) {
			a.findViewById(id).performClick();
			opened += Backend.nextScreen(a) + " ";
		}
		assertEquals(screens, opened);
	}

	@Test
	public void mainScreenRoutesPromptsShowsTheBadgeSquareTilesAndExits() throws Exception {
		UserProfile me = Backend.login("launch-main");
		// same sex as the user, so the message service's induced message (from the other sex) stays out of the way
		int other = Backend.server().call("register", "{\"nickname\":\"Bob\",\"sex\":0}").getInt("user_id");
		ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class, new Intent().putExtra("type", 1)).setup();
		ActivityMain main = c.get();
		assertEquals(5, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
		Intent gifts = Backend.next(main);
		// Keeps only the class name after the last dot and pairs it with the user_id extra, which
		// must be the logged-in user's own id.
		assertEquals("ActivityPersonGiftList " + me.userId, gifts.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + gifts.getIntExtra("user_id", 0));

		// The dialogs come one after another, so each is awaited before it is dismissed.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScratchCardDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close).performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null
				&& !(ShadowDialog.getLatestDialog() instanceof ScratchCardDialog));

		ViewGroup indicator = (ViewGroup) ((ViewGroup) main.findViewById(R.id.container_main_activity_main)).getChildAt(1);
		// The badge is the redpoint view under the third child of the indicator's first child, and
		// it starts hidden.
		View badge = ((ViewGroup) indicator.getChildAt(0)).getChildAt(2).findViewById(R.id.redpoint);
		assertEquals(View.GONE, badge.getVisibility());
		// Each poll runs pending services again until the chat server sees the user online. Only
		// then is the message sent, so it reaches a live connection.
		Backend.waitFor(() -> {
			Backend.runServices();
			return Backend.server().chat.isOnline(me.userId);
		});
		Backend.server().call("send_msg_client", "{\"user_id\":" + other + ",\"friend_id\":" + me.userId + ",\"message\":\"hi\"}");
		Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE);

		int[] ids = {R.id.layout_vip, R.id.layout_beans, R.id.layout_charm_mall, R.id.layout_heart, R.id.layout_task, R.id.layout_help,
				R.id.layout_search, R.id.layout_setting, R.id.layout_other};
		String screens = "ActivityShop ActivityHeart ActivityTask ActivityHelp ActivitySearchField ActivitySetting ";
		// Main opens ActivityMineVip and ActivityBeans for the first two tiles, then the six
		// shared screens, then ActivitySquare for layout_other: nine in all.
		tiles(main, ids, "ActivityMineVip ActivityBeans " + screens + "ActivitySquare ");
		// copyOfRange(ids, 2, 8) keeps indices 2 to 7, charm_mall through setting, so the square
		// screen must open the same six screens in the same order.
		tiles(Robolectric.buildActivity(ActivitySquare.class).setup().get(), Arrays.copyOfRange(ids, 2, 8), screens);

		// The first back press only shows the exit hint; the second finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Backend.toast("再点击一次退出程序！");
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(main.isFinishing());
		// Runs the rest of the lifecycle so the activity is destroyed before the test ends.
		c.pause().stop().destroy();
	}
}
