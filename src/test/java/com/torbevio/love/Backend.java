package com.torbevio.love;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevio.common.TabPagerFragment;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.container.main.MineTabFragment;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.personhome.ActivityPersonHome;

import stubserver.StubServer;

/** Test helper: the stand-in server, started once per sandbox, with the app pointed at it. */
public final class Backend {

	private static StubServer server;

	public static synchronized StubServer server() {
		if (server == null) {
			try {
				server = new StubServer(new File("stubs/server"), 0);
				int port = server.start(0);
				StubServer.pointAppAt(port, server.chat.port());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** server().call for use inside waitFor conditions (no checked exception). */
	public static JSONObject ask(String name, String request) {
		try {
			return server().call(name, request);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Registers another user (sex 1) on the server; returns the server's answer (user_id, password, session_key). */
	public static JSONObject register(String nickname) {
		return ask("register", "{\"nickname\":\"" + nickname + "\",\"sex\":1}");
	}

	/** What the server holds of the user (get_user_info). */
	public static JSONObject user(int id) {
		return ask("get_user_info", "{\"user_id\":" + id + "}");
	}

	/** Registers a new user on the server and logs in as it by the app's own login call; returns the session. */
	public static UserProfile login(String nickname) throws Exception {
		JSONObject r = server().call("register", new JSONObject().put("nickname", nickname).put("sex", 0).toString());
		return login(r.getInt("user_id"), r.getString("password"));
	}

	/** Logs in as the user by the app's own login call (by user id); returns the session. */
	public static UserProfile login(int userId, String password) throws Exception {
		UserProfile me = UserProfile.newInstance();
		me.userId = userId;
		me.loginType = 4;
		me.password = password;
		if (me.login() != 0) {
			throw new AssertionError("login refused");
		}
		me.isLogined = true;
		LoveApplication.getInstance().setSession(me);
		return me;
	}

	/** Puts the device where the location stand-in reports it. */
	public static void place(String latitude, String longitude) {
		System.setProperty("love.latitude", latitude);
		System.setProperty("love.longitude", longitude);
	}

	/** The main screen as the app opens it after a login, with the given intent type. */
	public static ActivityMain main(int type) {
		return Robolectric.buildActivity(ActivityMain.class, new Intent().putExtra("type", type).putExtra("newuser", false)).setup().get();
	}

	/** The mine tab's wealth page of a freshly started main screen. */
	public static View wealthPage() {
		ActivityMain main = main(-1);
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MineTabFragment) {
				((TabPagerFragment) f).setCurrentItem(1);
				shadowOf(Looper.getMainLooper()).idle();
				return ((TabPagerFragment) f).getCurrentFragment().getView();
			}
		}
		throw new AssertionError("no mine tab");
	}

	/** The width that the view id within root gets when root is laid out on a 360dp screen. */
	public static int width(View root, int id) {
		int screen = NetworkUtil.dipToPx(root.getContext(), 360);
		root.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return root.findViewById(id).getMeasuredWidth();
	}

	/** A person's home page, once it shows the name. */
	public static ActivityPersonHome personHome(int personId) {
		ActivityPersonHome home = Robolectric.buildActivity(ActivityPersonHome.class, new Intent().putExtra("person_id", personId)).setup().get();
		waitFor(() -> text(home, R.id.person_nick_name).length() > 0);
		return home;
	}

	/** Creates each service that the app has asked to start, as the system would. */
	public static void runServices() {
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			try {
				Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until the activity starts another one; returns that intent. */
	public static Intent next(Activity a) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits until the activity starts another one; returns that screen's simple class name. */
	public static String nextScreen(Activity a) {
		return next(a).getComponent().getClassName().replaceAll(".*\\.", "");
	}

	/** Creates the activity that the intent names, as the system would start it. */
	public static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Waits until the activity starts another one; creates that one. */
	public static Activity openNext(Activity a) throws Exception {
		return open(next(a));
	}

	/** Waits until the latest toast shows the text. */
	public static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The rows of the pull list (R.id.list) in the view, without its header and footer; null before it has any. */
	public static ListAdapter rows(View v) {
		ListAdapter rows = ((ListView) v.findViewById(R.id.list)).getAdapter();
		return rows == null ? null : ((HeaderViewListAdapter) rows).getWrappedAdapter();
	}

	public static int count(View v) {
		return rows(v) == null ? 0 : rows(v).getCount();
	}

	/** Waits until the pull list in the view holds row i; returns that row as drawn. */
	public static View row(View v, int i) {
		waitFor(() -> count(v) > i);
		return rows(v).getView(i, null, (ListView) v.findViewById(R.id.list));
	}

	public static View row(Activity a, int i) {
		return row(a.getWindow().getDecorView(), i);
	}

	/** Runs the main looper until the condition holds (background tasks post their results there). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
