package com.torbevio.love.module.friend;

import static org.junit.Assert.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import android.app.*;
import android.view.*;
import android.widget.*;
import com.torbevio.love.Backend;
import com.torbevio.love.data.model.*;

@RunWith(RobolectricTestRunner.class)
public class FansListTest {

	static boolean shows(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void listsTheUsersWhoFollowMe() throws Exception {
		UserProfile me = Backend.login("Star");
		int fan = Backend.server().call("register", "{\"nickname\":\"Fan\",\"sex\":1}").getInt("user_id");
		Backend.server().call("follow", new JSONObject().put("user_id", fan).put("friend_id", me.userId).put("type", 0).toString());
		Activity fans = Robolectric.buildActivity(ActivityMineFans.class).setup().visible().get();
		View root = fans.getWindow().getDecorView();
		Backend.waitFor(() -> {
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			return shows(root, "Fan");
		});
		assertTrue(me.beAttentionList.size() == 1);
	}
}
