/*
 * Blocks one user through the stub server and opens the blacklist from settings. It checks the
 * single row, unblocks from that row's button, and confirms that both the screen's list and the
 * server's blacklist end empty.
 */
package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.setting.ActivitySetting;

@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

	@Test
	public void blockedUserIsListedAndUnblocked() throws Exception {
		int pest = Backend.register("Pest").getInt("user_id");
		UserProfile me = Backend.login("Zoe");
		// The block goes straight to the server before the screen exists, so the row can only come
		// from what the screen loads on opening.
		Backend.server().call("pull_black", "{\"user_id\":" + me.userId + ",\"friend_id\":" + pest + ",\"type\":0}");
		Activity settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		settings.findViewById(R.id.setting_black).performClick();
		Activity black = Backend.openNext(settings);

		View row = Backend.row(black, 0);
		assertEquals(1, Backend.count(black.findViewById(R.id.list)));
		assertEquals("Pest", Backend.text(row, R.id.nickname));
		row.findViewById(R.id.pull_back).performClick();
		Backend.toast("解除成功！");
		// The row's removal is polled rather than read once, since it may happen after the success
		// toast.
		Backend.waitFor(() -> Backend.count(black.findViewById(R.id.list)) == 0);
		assertEquals(0, Backend.server().call("get_black_list", "{\"user_id\":" + me.userId + "}").getJSONArray("user_black_list").length());
	}
}
