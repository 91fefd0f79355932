/*
 * Exercises the main screen's home tabs and glamour tabs against server data. Users are
 * registered, put in cities and at coordinates, and given gifts through direct server calls before
 * ActivityMain is built, so the lists have something to load. The text helper flattens a view tree
 * into one string that every wait and assertion matches against. The second test first clears the
 * fixed coordinates and releases the location client so the nearby tab's request times out, then
 * supplies a fix and refreshes.
 */
package com.torbevio.love.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.torbevio.common.TabPagerFragment;
import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.LocationHelper;
import com.torbevio.love.common.util.PullListView;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.container.main.GlamourTabFragment;
import com.torbevio.love.container.main.HomeTabFragment;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.personhome.ActivityPersonHome;

/** Destiny, nearby, new users, hot tags and glamour pages of the main screen, from the server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
	/**
	 * Collects the text of each visible TextView in depth-first order, each followed by |; a null,
	 * INVISIBLE or GONE view yields an empty string and hides its whole subtree. A row holding
	 * TextViews Ivy and 22岁 gives Ivy|22岁|.
	 */
	static String text(View v) {
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return "";
		}
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += text(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	@Test
	public void showsPeopleFromTheServer() throws Exception {
		Backend.place("39.91", "116.41");
		Application app = RuntimeEnvironment.getApplication();
		JSONObject hal = Backend.server().call("register", "{\"nickname\":\"Hal\",\"sex\":0,\"province_id\":1,\"city_id\":1}");
		UserProfile me = Backend.login(hal.getInt("user_id"), hal.getString("password"));
		LocationHelper.getInstance().startLocation();
		int ivy = Backend.register("Ivy").getInt("user_id");
		Backend.server().call("update_user_home_page", new JSONObject().put("user_id", ivy).put("city_id", 1).toString());
		Backend.server().call("upload_position", new JSONObject().put("user_id", ivy).put("latitude", 39.9).put("longitude", 116.4).toString());
		int zoe = Backend.register("Zoe").getInt("user_id");
		Backend.server().call("update_user_home_page", new JSONObject().put("user_id", zoe).put("city_id", 2).toString());
		// glamour from gifts: Max gives Ivy a rose (10, Max 1 for giving), Ivy gives Hal a chocolate (20, Ivy 2)
		int max = Backend.server().call("register", "{\"nickname\":\"Max\",\"sex\":0}").getInt("user_id");
		Backend.server().call("send_gift", new JSONObject().put("user_id", max).put("receive_user_id", ivy).put("gift_id", 1).toString());
		Backend.server().call("send_gift", new JSONObject().put("user_id", ivy).put("receive_user_id", me.userId).put("gift_id", 2).toString());
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class,
				new Intent(app, ActivityMain.class).putExtras(new Bundle())).setup().get();
		TabPagerFragment home = null;
		// Keeps the last HomeTabFragment found; if none is present home stays null and the loop
		// below fails.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			home = f instanceof HomeTabFragment ? (TabPagerFragment) f : home;
		}
		View[] page = new View[4];
		for (int i = 0; i < 4; i++) {
			// Each tab is selected before its view is read, and the loop waits for that tab's
			// content before moving on, so all four pages have loaded before the assertions.
			home.setCurrentItem(i);
			page[i] = home.fragments[i].getView();
			View shown = page[i];
			Backend.waitFor(() -> text(shown).contains("Ivy") || text(shown).contains("22岁|北京"));
		}
		// A nearby row must show a distance between bars, such as |850m| or |1.4km|.
		assertTrue(text(page[1]).matches(".*\\|\\d+(m|\\.\\dkm)\\|.*"));
		assertFalse(text(page[3]).contains("Zoe")); // 同城: only people of Hal's city
		page[1].findViewById(R.id.add_attention).performClick();
		String follows = new JSONObject().put("user_id", me.userId).put("type", 0).put("page", 1).toString();
		Backend.waitFor(() -> Backend.ask("get_follow_list", follows).toString().contains("\"nickname\":\"Ivy\""));

		page[0].findViewById(R.id.portrait).performClick();
		Intent home2 = Backend.next(main);
		assertEquals(ActivityPersonHome.class.getName(), home2.getComponent().getClassName());
		assertTrue(home2.getIntExtra("person_id", 0) > 0);

		// Clicking search_hot_zaixian must remove Ivy from the same-city list.
		page[3].findViewById(R.id.search_hot_zaixian).performClick();
		Backend.waitFor(() -> !text(page[3]).contains("Ivy"));

		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		View glamour = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GlamourTabFragment)
				.findFirst().get().getView();
		// Following the gift comment above, Ivy's glamour value of 12 is the rose's 10 she
		// received plus 2 for giving the chocolate, and she must rank first.
		Backend.waitFor(() -> text(glamour).contains("|1|Ivy  22岁|魅力值：12|"));
		assertFalse(text(glamour).contains("定位失败"));
		((TabPagerFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GlamourTabFragment)
				.findFirst().get()).setCurrentItem(1);
		// The second glamour tab must rank Hal first with the 20 from the chocolate and list Max
		// with the 1 he earned for giving.
		Backend.waitFor(() -> text(glamour).matches(".*\\|1\\|Hal  22岁\\|魅力值：20\\|.*Max  22岁\\|魅力值：1\\|.*"));
	}

	@Test
	public void nearbyTimesOutWithoutAFixThenListsAfterOne() throws Exception {
		Backend.server();
		System.clearProperty("love.latitude");
		System.clearProperty("love.longitude");
		LocationHelper.getInstance().release(); // no client: the one-shot request goes unanswered
		Backend.login("Kit");
		TabPagerFragment home = (TabPagerFragment) Backend.main(-1).getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof HomeTabFragment).findFirst().get();
		home.setCurrentItem(1);
		View page = home.fragments[1].getView();
		ShadowLooper.idleMainLooper();
		// Without a fix the nearby tab shows its locating and refreshing texts together; after
		// five seconds of looper time the request gives up with a toast and both texts go away.
		assertTrue(text(page).contains("定位中，请稍后...|正在刷新"));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("定位失败，请重新尝试！", ShadowToast.getTextOfLatestToast());
		assertFalse(text(page).contains("定位中") || text(page).contains("正在刷新"));

		int joy = Backend.register("Joy").getInt("user_id");
		Backend.server().call("upload_position", new JSONObject().put("user_id", joy)
				.put("latitude", 31.23).put("longitude", 121.47).toString());
		// Joy's uploaded position is 0.01 degree of latitude from these coordinates, about 1.1 km,
		// which the 1.x km pattern below expects.
		Backend.place("31.22", "121.47");
		LocationHelper.getInstance().startLocation();
		Backend.waitFor(() -> LocationHelper.getInstance().isLocated());
		((PullListView) page.findViewById(R.id.list)).refreshComplete();
		Backend.waitFor(() -> text(page).matches(".*Joy.*\\|1\\.\\dkm\\|.*"));
	}
}
