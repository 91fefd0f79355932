package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.PhotoUploader;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.personhome.ActivityPersonHome;

@RunWith(RobolectricTestRunner.class)
public class PhotoCommentTest {

	@Test
	public void commentAnotherUsersPhoto() throws Exception {
		UserProfile owner = Backend.login("Olga");
		java.io.File file = java.io.File.createTempFile("photo", ".jpg");
		java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		new PhotoUploader(any, 1, null).postMultipart(file.getPath(), owner.userId, owner.sessionKey);
		UserProfile me = Backend.login("Carl");
		// Only a viewer with a head photo may open photos: Carl uploads one the app's way first.
		String head = new org.json.JSONObject(new PhotoUploader(any, 0, null).postMultipart(file.getPath(), me.userId, me.sessionKey)).getString("url");
		com.torbevio.love.common.util.AppHelper.updatePortrait(me, new com.torbevio.love.api.ImageLoaderHelper(any), file.getPath(), head);

		Activity home = Robolectric.buildActivity(ActivityPersonHome.class, new Intent().putExtra("person_id", owner.userId)).setup().get();
		final ViewGroup gallery = (ViewGroup) ((ViewGroup) home.findViewById(R.id.layout_photo_gallery_content)).getChildAt(0);
		Backend.waitFor(() -> gallery.getChildCount() == 1);
		gallery.getChildAt(0).performClick();
		Activity photo = FeedbackTest.next(home);
		photo.findViewById(R.id.layout_comment).performClick();
		Activity comments = FeedbackTest.next(photo);

		((EditText) comments.findViewById(R.id.comment_input_log)).setText("好看");
		comments.findViewById(R.id.comment_send).performClick();
		FeedbackTest.toast("发布成功~~");
		View row = FeedbackTest.rows(comments, 1);
		assertEquals("Carl", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
		assertEquals("好看", ((TextView) row.findViewById(R.id.comment)).getText().toString());
	}
}
