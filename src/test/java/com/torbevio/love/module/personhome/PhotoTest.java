package com.torbevio.love.module.personhome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.widget.*;
import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.*;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/** Picks the image in the open photo popup; a crop screen, when started, writes it to its output. */
	static void pick(Activity home, File image) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity shadow = shadowOf(home);
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		if (crop != null) {
			Uri out = crop.intent.getParcelableExtra("output");
			java.nio.file.Files.copy(image.toPath(), new File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		}
	}

	@Test
	public void uploadsHeadAndAlbumPhotoThenDeletesItInTheViewer() throws Exception {
		UserProfile me = Backend.login("Snap");
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ActivityPersonHome home = PersonHomeTest.open(me.userId);
		TextView nickname = (TextView) home.findViewById(R.id.tv_nickname_value);
		Backend.waitFor(() -> "Snap".equals(nickname.getText().toString()));

		// Without a head photo the add button asks for one first.
		home.findViewById(R.id.layout_photo_add).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		pick(home, image);
		Backend.waitFor(me::hasPhoto);

		home.findViewById(R.id.layout_photo_add).performClick();
		pick(home, image);
		TextView title = (TextView) home.findViewById(R.id.layout_photo_info);
		Backend.waitFor(() -> "照片（1）".equals(title.getText().toString()));

		home.findViewById(R.id.layout_photo_title).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		ActivityMinePhoto viewer = Robolectric.buildActivity(ActivityMinePhoto.class, open).setup().get();
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.image_num)).getText().toString());
		viewer.findViewById(R.id.layout_delete).performClick();
		Backend.waitFor(() -> "删除图片成功！".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject left = Backend.server().call("get_album_photo_by_page",
				new JSONObject().put("user_id", me.userId).put("self_user_id", me.userId).put("page", 1).toString());
		assertEquals(0, left.getInt("photo_num"));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void likesAnotherUsersPhotoAndSavesIt() throws Exception {
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Activity any = Robolectric.buildActivity(Activity.class).get();
		UserProfile owner = Backend.login("Pose");
		for (int i = 0; i < 2; i++) {
			new com.torbevio.love.api.PhotoUploader(any, 1, null).postMultipart(image.getPath(), owner.userId, owner.sessionKey);
		}
		UserProfile me = Backend.login("Fan");
		new com.torbevio.love.api.PhotoUploader(any, 0, null).postMultipart(image.getPath(), me.userId, me.sessionKey);
		assertEquals(0, (int) me.login());

		ActivityPersonHome home = PersonHomeTest.open(owner.userId);
		TextView title = (TextView) home.findViewById(R.id.layout_photo_info);
		Backend.waitFor(() -> "照片（2）".equals(title.getText().toString()));
		home.findViewById(R.id.layout_photo_title).performClick();
		ActivityMinePhoto viewer = (ActivityMinePhoto) Backend.open(Backend.next(home));
		TextView praises = (TextView) viewer.findViewById(R.id.tv_praise);
		assertEquals("0", praises.getText().toString());
		viewer.findViewById(R.id.lv_praise).performClick();
		Backend.toast("已赞~~");
		assertEquals("1", praises.getText().toString());
		String album = new JSONObject().put("user_id", owner.userId).put("self_user_id", me.userId).put("page", 1).toString();
		JSONArray list = Backend.server().call("get_album_photo_by_page", album).getJSONArray("user_photo_list");
		assertEquals(1, list.getJSONObject(0).getInt("praise_num"));
		assertEquals(0, list.getJSONObject(0).getInt("praise_en"));

		// The second photo was liked meanwhile elsewhere: the server answers 15001.
		Backend.server().call("send_photo_praise", new JSONObject().put("user_id", owner.userId).put("self_user_id", me.userId)
				.put("photo_id", list.getJSONObject(1).getString("id")).toString());
		viewer.pager.setCurrentItem(1);
		viewer.findViewById(R.id.lv_praise).performClick();
		Backend.toast("已点过赞了哦~~");
		assertEquals("1", praises.getText().toString());

		Backend.waitFor(() -> viewer.loaded);
		viewer.findViewById(R.id.layout_save_photo).performClick();
		Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存至"));
		assertEquals(60, BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().substring(5)).getWidth());
	}
}
