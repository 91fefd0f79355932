/*
 * Checks that a user with one follower sees that follower's nickname on the fans screen and ends
 * with one entry in the follower list.
 */
package com.torbevio.love.module.friend;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.data.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class FansListTest {

	/**
	 * Depth-first search of a view tree for a TextView showing exactly text; any other leaf
	 * returns false.
	 */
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
		int fan = Backend.register("Fan").getInt("user_id");
		// The fan follows the logged-in user through the server, with type 0, before the screen
		// opens.
		Backend.server().call("follow", new JSONObject().put("user_id", fan).put("friend_id", me.userId).put("type", 0).toString());
		Activity fans = Robolectric.buildActivity(ActivityMineFans.class).setup().visible().get();
		View root = fans.getWindow().getDecorView();
		Backend.waitFor(() -> {
			// Each poll measures and lays out the window at 480 by 800, so list rows that arrive
			// late are created before the tree is searched.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			return shows(root, "Fan");
		});
		// The profile returned by login ends with exactly one follower.
		assertEquals(1, me.beAttentionList.size());
	}
}
