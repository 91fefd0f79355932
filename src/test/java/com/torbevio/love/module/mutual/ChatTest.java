/*
 * Runs ActivityChat between a logged-in user and a freshly registered friend, acting for the
 * friend through direct server calls. The first test starts the push receiver and the message
 * service itself so replies arrive over the chat socket, and stops the service at the end; it
 * covers input length, delivery, locking and blocking. The second relies on the history fetched
 * when the page opens and on the local MutualInfoTable, checking face codes drawn as images and
 * that a clear holds after reopening.
 */
package com.torbevio.love.module.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.UserProfile;
import com.torvaren.chat.message.IMInterface;
import com.torvaren.chat.message.MessageServer;

/** One-to-one chat against the stand-in server, both directions. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	@Test
	public void sendsAndReceives() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UserProfile me = Backend.login("Ann");
		int friend = Backend.register("Bob").getInt("user_id");
		JPushReceiver.init(app, "" + me.userId);
		// Takes the next started-service intent, which must be the one queued by the init call
		// above; startCommand is given flags 0 and start id 1.
		Robolectric.buildService(MessageServer.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		ActivityChat chat = Robolectric.buildActivity(ActivityChat.class,
				new Intent(app, ActivityChat.class).putExtra("user_id", friend)).setup().get();

		// Fifty-one characters: the send is refused with a toast and nothing enters the message
		// list.
		chat.chatInput.setText("123456789012345678901234567890123456789012345678901");
		chat.sendButton.performClick();
		Backend.toast("输入信息太长");
		assertEquals(0, chat.messages.size());

		chat.chatInput.setText("你好 f001");
		chat.sendButton.performClick();
		// The first message counts as delivered once its displayState turns 1.
		Backend.waitFor(() -> ((ChatMessage2) chat.messages.get(0)).displayState == 1);
		// Reads the pair from the friend's side, user_id friend and friend_id Ann, to see what the
		// server holds for him.
		JSONArray held = Backend.server().call("getRecentMessages",
				new JSONObject().put("user_id", friend).put("friend_id", me.userId).toString()).getJSONArray("message");
		assertEquals("你好 f001", held.getJSONObject(0).getString("content"));

		// The friend's answer comes over the chat socket; unpaid and neither side VIP, so it shows locked.
		Backend.server().call("send_msg_client", new JSONObject().put("user_id", friend).put("friend_id", me.userId)
				.put("message", "hi Ann").toString());
		Backend.waitFor(() -> chat.messages.size() == 2);
		assertEquals("hi Ann", ((ChatMessage2) chat.messages.get(1)).content);
		// The rendered row shows the locked text even though the stored content is hi Ann.
		assertTrue(Backend.text(chat.messageAdapter.getView(1, null, chat.chatList), R.id.message_content).startsWith("锁，消息已锁定"));

		// Once the friend has blocked Ann, her message is refused and marked failed.
		Backend.server().call("pull_black", new JSONObject().put("user_id", friend).put("friend_id", me.userId).put("type", 0).toString());
		chat.chatInput.setText("still there?");
		chat.sendButton.performClick();
		Backend.toast("已经被对方拉黑喽~~");
		assertEquals(2, ((ChatMessage2) chat.messages.get(2)).displayState);
		IMInterface.stopIMService(app);
	}

	@Test
	public void historyEmoticonsAndClear() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UserProfile me = Backend.login("Cid");
		int friend = Backend.register("Dee").getInt("user_id");
		Backend.server().call("send_msg_client", new JSONObject().put("user_id", friend).put("friend_id", me.userId)
				.put("message", "held for Cid").toString());
		ActivityChat chat = Robolectric.buildActivity(ActivityChat.class,
				new Intent(app, ActivityChat.class).putExtra("user_id", friend)).setup().get();
		// History: opening the chat shows what the server holds for the pair.
		Backend.waitFor(() -> chat.messages.size() == 1);
		assertEquals("held for Cid", ((ChatMessage2) chat.messages.get(0)).content);
		assertEquals(1, new MutualInfoTable().queryChatInfo(me.userId, friend).messages.size());

		// A face picked from the panel goes out as its code; f080 has no drawable and stays text, f002 after it is drawn.
		((GridView) chat.faceGrids.get(0)).performItemClick(null, 1, 1);
		chat.chatInput.append(" f080 f002");
		chat.sendButton.performClick();
		Backend.waitFor(() -> chat.messages.size() == 2 && ((ChatMessage2) chat.messages.get(1)).displayState == 1);
		assertEquals("f001 f080 f002", ((ChatMessage2) chat.messages.get(1)).content);
		Spanned shown = (Spanned) ((TextView) chat.messageAdapter.getView(1, null, chat.chatList)
				.findViewById(R.id.message_content)).getText();
		// Offsets follow the content f001 f080 f002: 0 to 4 covers f001, 5 to 9 f080 and 10 to 14
		// f002, so only the first and third carry an ImageSpan.
		assertEquals(1, shown.getSpans(0, 4, ImageSpan.class).length);
		assertEquals(0, shown.getSpans(5, 9, ImageSpan.class).length);
		assertEquals(1, shown.getSpans(10, 14, ImageSpan.class).length);

		// Long press on a row and confirm: the list and the local table are emptied.
		chat.chatList.getOnItemLongClickListener().onItemLongClick(chat.chatList, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Backend.waitFor(() -> chat.messages.isEmpty());
		assertEquals(0, new MutualInfoTable().queryChatInfo(me.userId, friend).messages.size());

		// Reopened, the chat gets only what came since: the cleared history stays away.
		Backend.server().call("send_msg_client", new JSONObject().put("user_id", friend).put("friend_id", me.userId)
				.put("message", "after clear").toString());
		ActivityChat again = Robolectric.buildActivity(ActivityChat.class,
				new Intent(app, ActivityChat.class).putExtra("user_id", friend)).setup().get();
		Backend.waitFor(() -> again.messages.size() > 0);
		// Exactly one message, so neither held for Cid nor the earlier sent one returns after the
		// clear.
		assertEquals(1, again.messages.size());
		assertEquals("after clear", ((ChatMessage2) again.messages.get(0)).content);
	}
}
