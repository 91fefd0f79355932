/*
 * Runs the chat demo under ChatApplication: the demo screen starts the message service, and a
 * message the server sends is logged under the screen's tag. The send_msg button then takes the
 * user offline, and back closes the demo.
 */
package com.torvaren.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import android.view.KeyEvent;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torvaren.chat.message.IMInterface;
import com.torvaren.chat.message.MessageServer;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class ChatDemoTest {
	@Test
	public void demoConnectsLogsMessagesAndStops() throws Exception {
		StubServer server = Backend.server();
		MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Robolectric only records service starts, so the service is built from the recorded
		// intent and its onCreate and onStartCommand run, with flags 0 and start id 1.
		Robolectric.buildService(MessageServer.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
				.create().startCommand(0, 1);
		int me = IMInterface.userId;
		// The service is connected once the server's chat side reports this user online.
		Backend.waitFor(() -> server.chat.isOnline(me));
		int other = Backend.register("core-demo").getInt("user_id");
		// The server delivers the message from another registered user, and the demo logs it as
		// "msg: demo".
		server.call("send_msg_client", "{\"user_id\":" + other + ",\"friend_id\":" + me + ",\"message\":\"demo\"}");
		Backend.waitFor(() -> ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(l -> l.msg.equals("msg: demo")));

		demo.findViewById(R.id.send_msg).performClick();
		// After the button, the server reports the user offline.
		Backend.waitFor(() -> !server.chat.isOnline(me));
		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(demo.isFinishing());
	}
}
