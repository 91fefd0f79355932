/*
 * Opens ActivityPersonHome for other users and checks what a viewer sees and can do: follow and
 * unfollow, greetings with a rate limit, the portrait dialog, the confession link, blocking,
 * recreation and voice playback. Users are registered and logged in through Backend, and results
 * are checked both on screen and with direct server queries. The voice test uploads a sound as its
 * owner, logs in as someone else, gives the shadow media player a six-second length, then reads
 * the downloaded copy from the disk sound cache.
 */
package com.torbevio.love.module.personhome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.HttpUploader;
import com.torbevio.love.cache.DiskCacheConfig;
import com.torbevio.love.common.cache.CacheUtils;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.lovevoice.ActivityLoveVoice;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeTest {

	@Test
	public void showsAnotherPersonFollowsGreetsAndOpensTheConfession() throws Exception {
		UserProfile me = Backend.login("Viewer");
		int other = Backend.register("Lily").getInt("user_id");
		ActivityPersonHome home = Backend.personHome(other);
		assertEquals("Lily", Backend.text(home, R.id.person_nick_name));
		// without a photo her portrait is the female placeholder
		assertEquals(R.drawable.default_image_female, shadowOf(((ImageView) home.findViewById(R.id.person_portrait)).getDrawable()).getCreatedFromResId());
		// The info line must contain an age (岁) and have a measured width above zero.
		assertTrue(Backend.text(home, R.id.person_show_info).contains("岁") && Backend.width(home.findViewById(R.id.person_show_info).getRootView(), R.id.person_show_info) > 0);
		// no nickname row and no edit pencils on another person's page
		for (int id : new int[] {R.id.tv_nickname_box, R.id.tv_nickname_line, R.id.tv_city_modify, R.id.tv_measurements_modify, R.id.tv_qq_modify, R.id.tv_phone_modify}) {
			assertEquals(View.GONE, home.findViewById(id).getVisibility());
		}

		TextView follow = (TextView) home.findViewById(R.id.person_follow);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		Backend.toast("关注成功！");
		assertEquals("已关注", follow.getText().toString());
		String list = Backend.server().call("get_follow_list",
				new JSONObject().put("user_id", me.userId).put("type", 0).put("page", 1).toString()).toString();
		assertTrue(list.contains("\"user_id\":" + other));
		// A second click on the same button unfollows, and the label returns to 关注.
		follow.performClick();
		Backend.toast("取消关注成功！");
		assertEquals("关注", follow.getText().toString());

		// The first greeting choice is the first child of the first child inside the greeting
		// container.
		View greeting = ((ViewGroup) ((ViewGroup) home.findViewById(R.id.fragment_greeting)).getChildAt(0)).getChildAt(0);
		greeting.performClick();
		Backend.toast("您的招呼已发送");
		// Greeting again at once is refused with a too-frequent toast.
		greeting.performClick();
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("打招呼太频繁"));

		home.findViewById(R.id.person_portrait).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		home.findViewById(R.id.person_footer_nav_process).performClick();
		Intent next = Backend.next(home);
		assertEquals(ActivityLoveVoice.class.getName(), next.getComponent().getClassName());
		assertEquals(other, next.getIntExtra("user_id", 0));
	}

	@Test
	public void keepsTheViewedPersonWhenRecreated() throws Exception {
		Backend.login("Me");
		ActivityController<ActivityPersonHome> page = Robolectric.buildActivity(ActivityPersonHome.class,
				new Intent().putExtra("person_id", Backend.register("Other").getInt("user_id"))).setup().recreate();
		Backend.waitFor(() -> Backend.text(page.get(), R.id.person_nick_name).length() > 0);
		assertEquals("Other", Backend.text(page.get(), R.id.person_nick_name));
	}

	/**
	 * Opens the person's page, picks button from the report popup, expects toast, and requires the
	 * page to be finishing afterwards.
	 */
	static void block(int other, int button, String toast) {
		ActivityPersonHome home = Backend.personHome(other);
		home.findViewById(R.id.report).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
		Backend.toast(toast);
		assertTrue(home.isFinishing());
	}

	@Test
	public void blocksAndBlocksWithReport() throws Exception {
		UserProfile me = Backend.login("Blocker");
		int rude = Backend.register("Rude").getInt("user_id");
		int spam = Backend.register("Spam").getInt("user_id");
		block(rude, R.id.btn_pull_black, "拉黑成功！");
		block(spam, R.id.btn_pull_black_report, "拉黑并举报成功！");
		String list = Backend.server().call("get_black_list", new JSONObject().put("user_id", me.userId).put("page", 1).toString()).toString();
		assertTrue(list.contains("\"user_id\":" + rude) && list.contains("\"user_id\":" + spam));
		// Both blocked users are listed by the server and held in the local profile's black list.
		assertEquals(2, me.blackList.size());
	}

	@Test
	public void listensToThePersonsVoice() throws Exception {
		JSONObject singer = Backend.register("Singer");
		int id = singer.getInt("user_id");
		UserProfile them = Backend.login(id, singer.getString("password"));
		File voice = File.createTempFile("voice", ".amr");
		byte[] sound = {'#', '!', 'A', 'M', 'R', '\n', 7, 8, 9};
		Files.write(voice.toPath(), sound);
		// Uploaded with the singer's own session and a length of 6; the callback ignores its
		// arguments and only status 0 is checked.
		assertEquals(0, HttpUploader.uploadVoiceFile(voice, id, 6, them.sessionKey, ApiUrls.uploadLoveVoiceUrl, (code, url) -> { }));
		String url = Backend.user(id).getString("love_voice_url");

		Backend.login("Listener");
		// Every source reports a duration of 6000 ms and no preparation delay, matching the 6 s
		// shown on the page.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
		ActivityPersonHome home = Backend.personHome(id);
		assertEquals("6s", Backend.text(home, R.id.person_voice));
		home.findViewById(R.id.person_voice).performClick();
		View playing = home.findViewById(R.id.person_voice_playing);
		Backend.waitFor(() -> playing.getVisibility() == View.VISIBLE);
		// The cache file name is the URL's disk hash key with suffix .0 inside love/soundcache,
		// and its bytes must equal the uploaded sound.
		File cached = new File(new DiskCacheConfig(RuntimeEnvironment.getApplication(), "love/soundcache").directory,
				CacheUtils.hashKeyForDisk(url) + ".0");
		assertArrayEquals(sound, Files.readAllBytes(cached.toPath()));
		// Seven seconds of looper time passes the 6000 ms length, so playback ends and the playing
		// indicator is hidden.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertEquals(View.GONE, playing.getVisibility());
	}
}
