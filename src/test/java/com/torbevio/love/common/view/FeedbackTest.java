/*
 * Opens feedback from settings and sends a too-short message, then a valid one. It checks that the
 * list gains the sent entry and that the input box is emptied after success.
 */
package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.module.setting.ActivitySetting;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Test
	public void sendFeedbackFromSettings() throws Exception {
		Backend.login("Fay");
		Activity settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		settings.findViewById(R.id.setting_feedback).performClick();
		Activity feedback = Backend.openNext(settings);
		EditText input = (EditText) feedback.findViewById(R.id.feedback_info);

		// Two characters is one under the three-character minimum named in the toast, so nothing
		// is sent.
		input.setText("ab");
		feedback.findViewById(R.id.feedback_send).performClick();
		Backend.toast("反馈内容不能少于3个字");

		input.setText("照片上传不了");
		feedback.findViewById(R.id.feedback_send).performClick();
		Backend.toast("反馈成功！");
		ListView list = (ListView) feedback.findViewById(R.id.feedback_list);
		// The adapter count is polled, because the new entry may appear after the success toast.
		Backend.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("", input.getText().toString());
	}
}
