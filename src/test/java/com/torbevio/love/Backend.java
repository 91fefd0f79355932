package com.torbevio.love;

import java.io.File;

import org.robolectric.shadows.ShadowLooper;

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

	/** Registers a new user on the server and logs in as it by the app's own login call (by user id); returns the session. */
	public static com.torbevio.love.data.model.UserProfile login(String nickname) throws Exception {
		org.json.JSONObject r = server().call("register", new org.json.JSONObject().put("nickname", nickname).put("sex", 0).toString());
		com.torbevio.love.data.model.UserProfile me = com.torbevio.love.data.model.UserProfile.newInstance();
		me.userId = r.getInt("user_id");
		me.loginType = 4;
		me.password = r.getString("password");
		if (me.login() != 0) {
			throw new AssertionError("login refused");
		}
		me.isLogined = true;
		LoveApplication.getInstance().setSession(me);
		return me;
	}

	/** Waits until the activity starts another one; returns that intent. */
	public static android.content.Intent next(android.app.Activity a) {
		android.content.Intent[] next = new android.content.Intent[1];
		waitFor(() -> (next[0] = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Waits until the activity starts another one; returns that screen's simple class name. */
	public static String nextScreen(android.app.Activity a) {
		return next(a).getComponent().getClassName().replaceAll(".*\\.", "");
	}

	/** Waits until the latest toast shows the text. */
	public static void toast(String text) {
		waitFor(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}

	/** Creates the activity that the intent names, as the system would start it. */
	public static android.app.Activity open(android.content.Intent intent) throws Exception {
		return org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(android.app.Activity.class), intent).setup().get();
	}

	/** server().call for use inside waitFor conditions (no checked exception). */
	public static org.json.JSONObject ask(String name, String request) {
		try {
			return server().call(name, request);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until the condition holds (background tasks post their results there). */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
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
