/*
 * Drives the voice-recording page under Robolectric by pressing and releasing its record button
 * while advancing the main looper's clock, then checks the page, toasts and server data. The
 * record helper serves both tests: it picks the visible button, withholds or writes the temporary
 * voice file while the button is held, and runs pending looper work after release, so results can
 * be read as soon as it returns.
 */
package com.torbevio.love.module.lovevoice;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.CacheSettings;
import com.torbevio.love.data.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class LoveVoiceTest {

	/** Holds the record button for the given seconds; the microphone writes sound unless it fails. */
	static void record(ActivityLoveVoice page, int seconds, boolean micWorks) throws Exception {
		// Once a take exists the restart button is the visible one, so repeated calls on one page
		// press it rather than the start button.
		View button = page.findViewById(R.id.love_process_restart);
		if (button.getVisibility() != View.VISIBLE) {
			button = page.findViewById(R.id.love_process_start);
		}
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		File file = CacheSettings.getTempVoiceFile();
		// Deleting first means a micWorks false take finds no file, even after an earlier call
		// wrote one.
		file.delete();
		if (micWorks) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
			}
		}
		// Both touch events carry the same timestamp t, so the held length the page sees can only
		// come from this clock advance; 2 s is what the test expects to be too short.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void recordsAndSavesOwnVoiceRefusingFailedAndShortOnes() throws Exception {
		UserProfile me = Backend.login("Singer");
		ActivityLoveVoice page = Robolectric.buildActivity(ActivityLoveVoice.class).setup().get();
		View save = page.findViewById(R.id.ok);
		// nothing recorded yet: only the record button
		for (int id : new int[] {R.id.love_process_restart, R.id.love_process_play, R.id.love_process_stop, R.id.love_process_play_pro, R.id.love_process_second_bg}) {
			assertEquals(View.GONE, page.findViewById(id).getVisibility());
		}

		// Five seconds but no file: a failure toast, and save stays hidden.
		record(page, 5, false);
		assertEquals("哦也，录制失败了！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, save.getVisibility());

		record(page, 2, true);
		assertEquals("太短了", Backend.text(page, R.id.love_process_error_text));
		assertEquals(View.GONE, save.getVisibility());

		record(page, 5, true);
		assertEquals(View.VISIBLE, save.getVisibility());
		save.performClick();
		Backend.toast("爱情独白保存成功");
		JSONObject info = Backend.user(me.userId);
		assertEquals(page.duration, info.getInt("love_voice_time"));
		assertEquals(page.duration, me.loveVoiceTime);
		assertEquals(info.getString("love_voice_url"), me.loveVoiceUrl);
	}

	@Test
	public void paysAndSendsAConfession() throws Exception {
		UserProfile me = Backend.login("Lover");
		int other = Backend.register("Dear").getInt("user_id");
		Intent intent = new Intent().putExtra("user_id", other);
		// With a user_id extra the ok button reads 发送 (send), and clicking it sends to that user.
		ActivityLoveVoice page = Robolectric.buildActivity(ActivityLoveVoice.class, intent).setup().get();
		assertEquals("发送", Backend.text(page, R.id.ok));
		record(page, 5, true);
		page.findViewById(R.id.ok).performClick();
		Backend.toast("爱意已签收");
		assertEquals(80, me.gold);
		JSONObject got = Backend.server().call("get_love_profess", new JSONObject().put("user_id", other).put("page", 1).toString());
		assertEquals(me.userId, got.getJSONArray("received_list").getJSONObject(0).getInt("user_id"));
	}
}
