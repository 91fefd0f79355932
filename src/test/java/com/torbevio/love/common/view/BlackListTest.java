package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.setting.ActivitySetting;

@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

	@Test
	public void blockedUserIsListedAndUnblocked() throws Exception {
		UserProfile pest = Backend.login("Pest");
		UserProfile me = Backend.login("Zoe");
		Backend.server().call("pull_black", "{\"user_id\":" + me.userId + ",\"friend_id\":" + pest.userId + ",\"type\":0}");
		Activity settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		settings.findViewById(R.id.setting_black).performClick();
		Activity black = FeedbackTest.next(settings);

		View row = FeedbackTest.rows(black, 1);
		assertEquals("Pest", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
		row.findViewById(R.id.pull_back).performClick();
		FeedbackTest.toast("解除成功！");
		FeedbackTest.rows(black, 0);
		assertEquals(0, Backend.server().call("get_black_list", "{\"user_id\":" + me.userId + "}").getJSONArray("user_black_list").length());
	}
}
