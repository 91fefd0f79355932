package com.torbevio.love.module.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.UserProfile;
import com.torvaren.chat.message.IMInterface;
import com.torvaren.chat.message.MessageServer;

/** Job 21: one-to-one chat against the stand-in server, both directions. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Test
	public void sendsAndReceives() throws Exception {
		Backend.server();
		Application app = RuntimeEnvironment.getApplication();
		UserProfile me = Backend.login("Ann");
		int friend = Backend.server().call("register", "{\"nickname\":\"Bob\",\"sex\":1}").getInt("user_id");
		JPushReceiver.init(app, "" + me.userId);
		Robolectric.buildService(MessageServer.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		ActivityChat chat = Robolectric.buildActivity(ActivityChat.class,
				new Intent(app, ActivityChat.class).putExtra("user_id", friend)).setup().get();

		chat.chatInput.setText("123456789012345678901234567890123456789012345678901");
		chat.sendButton.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("输入信息太长", ShadowToast.getTextOfLatestToast());
		assertEquals(0, chat.messages.size());

		chat.chatInput.setText("你好 f001");
		chat.sendButton.performClick();
		Backend.waitFor(() -> ((ChatMessage2) chat.messages.get(0)).displayState == 1);
		JSONArray held = Backend.server().call("getRecentMessages",
				new JSONObject().put("user_id", friend).put("friend_id", me.userId).toString()).getJSONArray("message");
		assertEquals("你好 f001", held.getJSONObject(0).getString("content"));

		// The friend's answer comes over the chat socket; unpaid and neither side VIP, so it shows locked.
		Backend.server().call("send_msg_client", new JSONObject().put("user_id", friend).put("friend_id", me.userId)
				.put("message", "hi Ann").toString());
		Backend.waitFor(() -> chat.messages.size() == 2);
		assertEquals("hi Ann", ((ChatMessage2) chat.messages.get(1)).content);
		TextView text = (TextView) chat.messageAdapter.getView(1, null, chat.chatList).findViewById(R.id.message_content);
		assertTrue(text.getText().toString().startsWith("锁，消息已锁定"));

		// Once the friend has blocked Ann, her message is refused and marked failed.
		Backend.server().call("pull_black", new JSONObject().put("user_id", friend).put("friend_id", me.userId).put("type", 0).toString());
		chat.chatInput.setText("still there?");
		chat.sendButton.performClick();
		Backend.waitFor(() -> "已经被对方拉黑喽~~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, ((ChatMessage2) chat.messages.get(2)).displayState);
		IMInterface.stopIMService(app);
	}
}
