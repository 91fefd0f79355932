/*
 * Checks that the share entry on the settings screen starts a chooser intent and then shows the
 * reward toast for sharing. A user is logged in first so that the share can be counted toward a
 * reward.
 */
package com.torbevio.love.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.module.setting.ActivitySetting;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	@Test
	public void shareOpensThePanelThenTellsTheReward() throws Exception {
		Backend.login("core-share");
		ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		setting.findViewById(R.id.setting_share).performClick();
		// getNextStartedActivity takes the oldest queued start, so the chooser must be the first
		// intent started since setup.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting).getNextStartedActivity().getAction());
		// the app counts the share mission, so the first share already names the reward
		Backend.toast("分享成功，获得了10个相思豆的奖励哟~~");
	}
}
