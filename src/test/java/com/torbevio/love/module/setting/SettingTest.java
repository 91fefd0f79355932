/*
 * Works through the settings screen in one session: changing the password, turning message
 * reminders down and logging out. click taps a settings row and returns the dialog it opened. The
 * password dialog is tried three times with lengths 5, 13 and 8, each checked by its toast, and
 * the 8-character password is then checked on the server and in local storage. After the first
 * reminder option is clicked, a push message received in the background must carry the sound
 * default and no other default. Logout must reopen the launch screen with launch type 2 and turn
 * auto-login off.
 */
package com.torbevio.love.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.CryptoUtil;
import com.torbevio.love.data.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * The settings row must open an AlertDialog, because the latest one is cast and returned.
	 */
	static AlertDialog click(ActivitySetting setting, int item) {
		setting.findViewById(item).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newPasswordRemindersAndLogout() throws Exception {
		UserProfile me = Backend.login("launch-set");
		ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		// Each pair holds an input and its toast: 5 characters is below the minimum of 6, 13 is
		// above the maximum of 12, and 8 is accepted.
		String[][] tries = {{"12345", "密码最低不少于6位数，请重新输入！ "}, {"1234567890123", "密码最低不多于12位数，请重新输入！ "}, {"newpass8", "密码修改成功！"}};
		for (String[] t : tries) {
			AlertDialog ask = click(setting, R.id.setting_password);
			((EditText) shadowOf(ask).getView()).setText(t[0]);
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Backend.toast(t[1]);
		}
		// A type-4 server login with the encrypted new password proves the server stored it,
		// beyond the local copy checked next.
		JSONObject login = new JSONObject().put("type", 4).put("user_id", me.userId).put("password", CryptoUtil.encrypt("newpass8"));
		assertEquals(0, Backend.server().call("login", login.toString()).getInt("result"));
		assertEquals("newpass8", UserProfile.getPassword());

		AlertDialog reminders = click(setting, R.id.setting_message);
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // a frame lays the choice list out
		// Clicking item 0 leaves vibration off and sound on, as the two checks after clearing the
		// cached index show.
		shadowOf(reminders).clickOnItem(0);
		IndexMineApi.clearIndexMine();
		assertFalse(IndexMineApi.getIndexMine().shockRemind);
		assertTrue(IndexMineApi.getIndexMine().voiceRemind);
		// a message while the app is in the background sounds but does not vibrate
		Backend.main(-1);
		// An empty process list makes the app look like it is in the background when the push
		// message arrives.
		shadowOf((ActivityManager) setting.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
		JPushReceiver.sendTestMessage(setting, "hello", 0, me.userId);
		NotificationManager notices = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);
		Backend.waitFor(() -> shadowOf(notices).size() > 0);
		// Masking with DEFAULT_ALL keeps only the default flags, so an exact DEFAULT_SOUND means
		// sound without vibration or lights.
		assertEquals(Notification.DEFAULT_SOUND, shadowOf(notices).getAllNotifications().get(0).defaults & Notification.DEFAULT_ALL);

		click(setting, R.id.setting_logout).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent launch = Backend.next(setting);
		// Strips the package from the class name and appends launch_type, which reads 0 when the
		// extra is missing; logout must give type 2.
		assertEquals("ActivityLaunch 2", launch.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + launch.getIntExtra("launch_type", 0));
		assertTrue(setting.isFinishing());
		IndexMineApi.clearIndexMine();
		assertFalse(IndexMineApi.getIndexMine().canAutoLogin());
	}
}
