package com.torbevio.love.module.personhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeTest {

	static ActivityPersonHome open(int personId) {
		Intent intent = new Intent().putExtra("person_id", personId);
		return Robolectric.buildActivity(ActivityPersonHome.class, intent).setup().get();
	}

	@Test
	public void showsAnotherPersonAndFollowsThem() throws Exception {
		UserProfile me = Backend.login("Viewer");
		int other = Backend.server().call("register", "{\"nickname\":\"Lily\",\"sex\":1}").getInt("user_id");
		ActivityPersonHome home = open(other);
		TextView name = (TextView) home.findViewById(R.id.person_nick_name);
		Backend.waitFor(() -> "Lily".equals(name.getText().toString()));

		TextView follow = (TextView) home.findViewById(R.id.person_follow);
		assertEquals("关注", follow.getText().toString());
		follow.performClick();
		Backend.waitFor(() -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已关注", follow.getText().toString());
		JSONObject list = Backend.server().call("get_follow_list",
				new JSONObject().put("user_id", me.userId).put("type", 0).put("page", 1).toString());
		assertTrue(list.toString().contains("\"user_id\":" + other));
	}
}
