package com.torbevio.love.module.personhome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.*;
import com.torbevio.love.module.lovevoice.*;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeTest {

	static ActivityPersonHome open(int personId) {
		ActivityPersonHome home = Robolectric.buildActivity(ActivityPersonHome.class, new Intent().putExtra("person_id", personId)).setup().get();
		TextView name = (TextView) home.findViewById(R.id.person_nick_name);
		Backend.waitFor(() -> name.getText().length() > 0);
		return home;
	}

	static int register(String nickname) throws Exception {
		return Backend.server().call("register", new JSONObject().put("nickname", nickname).put("sex", 1).toString()).getInt("user_id");
	}

	@Test
	public void showsAnotherPersonFollowsGreetsAndOpensTheConfession() throws Exception {
		UserProfile me = Backend.login("Viewer");
		int other = register("Lily");
		ActivityPersonHome home = open(other);
		assertEquals("Lily", ((TextView) home.findViewById(R.id.person_nick_name)).getText().toString());

		TextView follow = (TextView) home.findViewById(R.id.person_follow);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		Backend.waitFor(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已关注", follow.getText().toString());
		String list = Backend.server().call("get_follow_list",
				new JSONObject().put("user_id", me.userId).put("type", 0).put("page", 1).toString()).toString();
		assertTrue(list.contains("\"user_id\":" + other));
		follow.performClick();
		Backend.waitFor(() -> "取消关注成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("关注", follow.getText().toString());

		View greeting = ((ViewGroup) ((ViewGroup) home.findViewById(R.id.fragment_greeting)).getChildAt(0)).getChildAt(0);
		greeting.performClick();
		Backend.waitFor(() -> "您的招呼已发送".equals(ShadowToast.getTextOfLatestToast()));
		greeting.performClick();
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("打招呼太频繁"));

		home.findViewById(R.id.person_portrait).performClick();
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		home.findViewById(R.id.person_footer_nav_process).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityLoveVoice.class.getName(), next.getComponent().getClassName());
		assertEquals(other, next.getIntExtra("user_id", 0));
	}

	@Test
	public void keepsTheViewedPersonWhenRecreated() throws Exception {
		Backend.login("Me");
		org.robolectric.android.controller.ActivityController<ActivityPersonHome> page = Robolectric.buildActivity(
				ActivityPersonHome.class, new Intent().putExtra("person_id", register("Other"))).setup().recreate();
		TextView name = (TextView) page.get().findViewById(R.id.person_nick_name);
		Backend.waitFor(() -> name.getText().length() > 0);
		assertEquals("Other", name.getText().toString());
	}

	static void block(int other, int button, String toast) {
		ActivityPersonHome home = open(other);
		home.findViewById(R.id.report).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
		Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(home.isFinishing());
	}

	@Test
	public void blocksAndBlocksWithReport() throws Exception {
		UserProfile me = Backend.login("Blocker");
		int rude = register("Rude");
		int spam = register("Spam");
		block(rude, R.id.btn_pull_black, "拉黑成功！");
		block(spam, R.id.btn_pull_black_report, "拉黑并举报成功！");
		String list = Backend.server().call("get_black_list", new JSONObject().put("user_id", me.userId).put("page", 1).toString()).toString();
		assertTrue(list.contains("\"user_id\":" + rude) && list.contains("\"user_id\":" + spam));
		assertEquals(2, me.blackList.size());
	}
}
