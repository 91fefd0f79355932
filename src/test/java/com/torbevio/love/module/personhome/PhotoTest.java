/*
 * Drives the personal home page and the photo viewer against the test backend, for the current
 * user's own photos and for another user's album. image writes a small JPEG into the app cache.
 * pick answers the photo popup's picker and, if one follows, its crop screen with that file. The
 * first test uploads a head photo and an album photo through the UI, then deletes the album photo
 * in the viewer. The second seeds two album photos for another user, then likes, saves and
 * comments on them from the gallery, checking each step against the server's album query.
 */
package com.torbevio.love.module.personhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.PhotoUploader;
import com.torbevio.love.data.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/**
	 * Writes a 60x60 ARGB bitmap as a quality-90 JPEG into the app cache, replacing any file of
	 * that name; the second test checks that width again after saving.
	 */
	static File image(String name) throws Exception {
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return image;
	}

	/** Picks the image in the open photo popup; a crop screen, when started, writes it to its output. */
	static void pick(Activity home, File image) throws Exception {
		// The photo popup must already be on screen, because this reads the application's latest
		// popup window.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity shadow = shadowOf(home);
		// The picker is answered with the image file's URI as its data, as a gallery app would
		// answer.
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// getNextStartedActivityForResult returns null when nothing more was started, so without a
		// crop screen the pick ends with the picker result.
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		if (crop != null) {
			Uri out = crop.intent.getParcelableExtra("output");
			// Copying the original to the crop's "output" URI acts as the crop, so the app then
			// finds a file there.
			Files.copy(image.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		}
	}

	@Test
	public void uploadsHeadAndAlbumPhotoThenDeletesItInTheViewer() throws Exception {
		UserProfile me = Backend.login("Snap");
		File image = image("pick.jpg");
		ActivityPersonHome home = Backend.personHome(me.userId);
		// The nickname only appears once the home page has loaded the profile, so the clicks below
		// act on a finished page.
		Backend.waitFor(() -> "Snap".equals(Backend.text(home, R.id.tv_nickname_value)));

		// Without a head photo the add button asks for one first.
		home.findViewById(R.id.layout_photo_add).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the popup opened by the dialog's positive button show before pick looks it
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		pick(home, image);
		// The head-photo upload has finished once the profile reports a photo.
		Backend.waitFor(me::hasPhoto);

		// With a head photo now set, the add button opens the popup directly and no dialog comes
		// first.
		home.findViewById(R.id.layout_photo_add).performClick();
		pick(home, image);
		// The album counter reads one photo once the album upload lands.
		Backend.waitFor(() -> "照片（1）".equals(Backend.text(home, R.id.layout_photo_info)));

		home.findViewById(R.id.layout_photo_title).performClick();
		ActivityMinePhoto viewer = (ActivityMinePhoto) Backend.openNext(home);
		assertEquals("1/1", Backend.text(viewer, R.id.image_num));
		viewer.findViewById(R.id.layout_delete).performClick();
		Backend.toast("删除图片成功！");
		// The server is asked directly, so the deletion is shown to be stored and not only gone
		// from the screen.
		JSONObject left = Backend.server().call("get_album_photo_by_page",
				new JSONObject().put("user_id", me.userId).put("self_user_id", me.userId).put("page", 1).toString());
		assertEquals(0, left.getInt("photo_num"));
		// Deleting the viewer's only photo also closes the viewer.
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void likesSavesAndCommentsAnotherUsersPhotoFromTheGallery() throws Exception {
		File image = image("album.jpg");
		// A bare activity that is built but never started only serves as the context for the
		// uploaders.
		Activity any = Robolectric.buildActivity(Activity.class).get();
		UserProfile owner = Backend.login("Pose");
		for (int i = 0; i < 2; i++) {
			// Upload type 1 puts both copies into the owner's album, which the home page then
			// counts as two photos.
			new PhotoUploader(any, 1, null).postMultipart(image.getPath(), owner.userId, owner.sessionKey);
		}
		UserProfile me = Backend.login("Fan");
		// Only a viewer with a head photo may open photos.
		new PhotoUploader(any, 0, null).postMultipart(image.getPath(), me.userId, me.sessionKey);
		// Logs in again after the head-photo upload and expects result 0.
		assertEquals(0, (int) me.login());

		ActivityPersonHome home = Backend.personHome(owner.userId);
		Backend.waitFor(() -> "照片（2）".equals(Backend.text(home, R.id.layout_photo_info)));
		// The gallery container holds one row whose children are the thumbnails, so the test waits
		// for both of them to appear.
		ViewGroup gallery = (ViewGroup) ((ViewGroup) home.findViewById(R.id.layout_photo_gallery_content)).getChildAt(0);
		Backend.waitFor(() -> gallery.getChildCount() == 2);
		gallery.getChildAt(0).performClick();
		ActivityMinePhoto viewer = (ActivityMinePhoto) Backend.openNext(home);
		TextView praises = (TextView) viewer.findViewById(R.id.tv_praise);
		assertEquals("0", praises.getText().toString());
		viewer.findViewById(R.id.lv_praise).performClick();
		Backend.toast("已赞~~");
		assertEquals("1", praises.getText().toString());
		// self_user_id names the viewer, so the album list returns the praise fields as seen by
		// this user.
		String album = new JSONObject().put("user_id", owner.userId).put("self_user_id", me.userId).put("page", 1).toString();
		JSONArray list = Backend.server().call("get_album_photo_by_page", album).getJSONArray("user_photo_list");
		assertEquals(1, list.getJSONObject(0).getInt("praise_num"));
		assertEquals(0, list.getJSONObject(0).getInt("praise_en"));

		// The second photo was liked meanwhile elsewhere: the server answers 15001.
		Backend.server().call("send_photo_praise", new JSONObject().put("user_id", owner.userId).put("self_user_id", me.userId)
				.put("photo_id", list.getJSONObject(1).getString("id")).toString());
		// On the second photo the like is refused with an already-liked toast, and the count shown
		// stays 1.
		viewer.pager.setCurrentItem(1);
		viewer.findViewById(R.id.lv_praise).performClick();
		Backend.toast("已点过赞了哦~~");
		assertEquals("1", praises.getText().toString());

		// Saving needs the viewer's image to be loaded first.
		Backend.waitFor(() -> viewer.loaded);
		viewer.findViewById(R.id.layout_save_photo).performClick();
		Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存至"));
		// The toast is the 5-character prefix 图片保存至 followed by the saved file's path, so
		// substring(5) leaves the path; a width of 60 shows the picked image was written.
		assertEquals(60, BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().substring(5)).getWidth());

		viewer.findViewById(R.id.layout_comment).performClick();
		Activity comments = Backend.openNext(viewer);
		((EditText) comments.findViewById(R.id.comment_input_log)).setText("好看");
		comments.findViewById(R.id.comment_send).performClick();
		Backend.toast("发布成功~~");
		// The comment list refreshes after sending, so the test waits until it holds the one new
		// comment.
		Backend.waitFor(() -> Backend.count(comments.findViewById(R.id.list)) == 1);
		View row = Backend.row(comments, 0);
		assertEquals("Fan", Backend.text(row, R.id.nickname));
		assertEquals("好看", Backend.text(row, R.id.comment));
	}
}
