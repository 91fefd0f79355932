/*
 * Starts the message service for a logged-in user and follows what reaches a broadcast receiver
 * registered through JPushReceiver. Three messages are tracked: an induced greeting driven by the
 * stored config, a live chat message, and a message sent while the user was offline, which arrives
 * once the IM service starts again. Every wait polls until the server or the receiver shows the
 * expected state.
 */
package com.torbevio.love.message;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbevio.love.Backend;
import com.torbevio.love.api.MessageServiceManager;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.PropertyStore;
import com.torbevio.love.data.model.UserProfile;
import com.torvaren.chat.message.IMInterface;
import com.torvaren.chat.message.MessageServer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
	@Test
	public void serviceLoadsItsConfigAndPushesReachTheApp() throws Exception {
		StubServer server = Backend.server();
		UserProfile me = Backend.login("core-push");
		int other = Backend.register("core-sender").getInt("user_id");
		Application app = RuntimeEnvironment.getApplication();
		// A copy-on-write list lets the waits below read it while the receiver adds entries.
		List<String> got = new CopyOnWriteArrayList<>();
		JPushReceiver.registerReceiver(app, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				got.add(intent.getStringExtra(IMInterface.KEY_MESSAGE));
			}
		}, 1000);

		MessageServiceManager.getInstance().start(me, new Bundle());
		Backend.runServices();
		Backend.waitFor(() -> server.chat.isOnline(me.userId));
		// The config is stored per user under the user id and indmsgcfg, and its content appearing
		// shows that the service fetched it.
		PropertyStore config = new PropertyStore(app, String.valueOf(me.userId), "indmsgcfg");
		Backend.waitFor(() -> config.getString("config_content", null) != null);
		// the config's first interval is 0: the poller fetches an induced message, which comes as a chat message
		Backend.waitFor(() -> got.contains("你好，很高兴认识你"));
		server.call("send_msg_client", "{\"user_id\":" + other + ",\"friend_id\":" + me.userId + ",\"message\":\"hello\"}");
		Backend.waitFor(() -> got.contains("hello"));

		// logout stops the chat connection; later messages wait on the server for the next login
		MessageServiceManager.getInstance().stop();
		Backend.waitFor(() -> !server.chat.isOnline(me.userId));
		server.call("send_msg_client", "{\"user_id\":" + other + ",\"friend_id\":" + me.userId + ",\"message\":\"later\"}");
		// Under Robolectric startService only records the request, so the queued service intent is
		// taken and MessageServer is built and started with it here, with start id 2.
		IMInterface.startIMService(app);
		Robolectric.buildService(MessageServer.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
		Backend.waitFor(() -> got.contains("later"));
		// Stops the IM service so it does not run past the test.
		IMInterface.stopIMService(app);
	}
}
