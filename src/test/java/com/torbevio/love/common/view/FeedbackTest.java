package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.module.setting.ActivitySetting;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	static void toast(String text) {
		Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the pull list of the screen holds count rows; returns the first row as drawn. */
	static View rows(Activity a, int count) {
		ListView list = (ListView) a.findViewById(R.id.list);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		Backend.waitFor(() -> rows.getWrappedAdapter().getCount() == count);
		return count == 0 ? null : rows.getWrappedAdapter().getView(0, null, list);
	}

	@Test
	public void sendFeedbackFromSettings() throws Exception {
		Backend.login("Fay");
		Activity settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		settings.findViewById(R.id.setting_feedback).performClick();
		Activity feedback = next(settings);
		EditText input = (EditText) feedback.findViewById(R.id.feedback_info);

		input.setText("ab");
		feedback.findViewById(R.id.feedback_send).performClick();
		toast("反馈内容不能少于3个字");

		input.setText("照片上传不了");
		feedback.findViewById(R.id.feedback_send).performClick();
		toast("反馈成功！");
		ListView list = (ListView) feedback.findViewById(R.id.feedback_list);
		Backend.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("", input.getText().toString());
	}
}
