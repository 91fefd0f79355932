/*
 * Checks that server-side actions by another user reach the message tab of ActivityMain as pushes:
 * a greeting lands in the chat list, and a follow and a profile visit land in the notice list. The
 * message service is started by hand from the intent the main page queued, and each server call is
 * followed by a wait so pushes arrive one at a time. A visit notice then opens
 * ActivityMessageSystemPage, whose delete-all empties both its list and the locally stored
 * section.
 */
package com.torbevio.love.module.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.data.model.UserProfile;
import com.torvaren.chat.message.IMInterface;
import com.torvaren.chat.message.MessageServer;

/** Pushed chat and notices reach the message tab; a notice row opens its page, which deletes locally. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
	@Test
	public void pushedMessagesShowAndNoticesDelete() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UserProfile me = Backend.login("Cat");
		int fan = Backend.register("Dan").getInt("user_id");
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class,
				new Intent(app, ActivityMain.class).putExtras(new Bundle())).setup().get();
		Intent service;
		// Skips started-service intents until the MessageServer one appears; the condition itself
		// consumes each intent, so the loop needs no body, and if none was started the null intent
		// throws.
		while (!(service = shadowOf(app).getNextStartedService()).getComponent().getClassName().equals(MessageServer.class.getName())) {
		}
		Robolectric.buildService(MessageServer.class, service).create().startCommand(0, 1);

		// Dan greets Cat (a chat message), follows her and visits her home page (notices)
		Backend.server().call("send_notify", new JSONObject().put("user_id", fan).put("friend_id", me.userId).put("type", 12).toString());
		Backend.waitFor(() -> Backend.count(MessageChatFragment.listView.getView()) == 1);
		Backend.server().call("follow", new JSONObject().put("user_id", fan).put("friend_id", me.userId).put("type", 0).toString());
		Backend.waitFor(() -> Backend.count(SystemMessageFragment.listView.getView()) == 1); // one push at a time
		Backend.server().call("get_user_home_page", new JSONObject().put("user_id", me.userId).put("self_user_id", fan).toString());
		Backend.waitFor(() -> Backend.count(MessageChatFragment.listView.getView()) == 1 && Backend.count(SystemMessageFragment.listView.getView()) == 2);
		assertEquals("打个招呼~", Backend.text(Backend.row(MessageChatFragment.listView.getView(), 0), R.id.text));
		View[] notices = {Backend.row(SystemMessageFragment.listView.getView(), 0), Backend.row(SystemMessageFragment.listView.getView(), 1)};
		// Notice order is not fixed, so the visit row's index is found from its text and the
		// follow row is the other one.
		int visit = Backend.text(notices[0], R.id.text).equals("Dan查看了你的资料~~") ? 0 : 1;
		assertEquals("Dan粉了你~~", Backend.text(notices[1 - visit], R.id.text));
		assertEquals("Dan查看了你的资料~~", Backend.text(notices[visit], R.id.text));

		notices[visit].performClick();
		Intent open = Backend.next(main);
		assertEquals(8, open.getIntExtra("mutual_type", 0));
		ActivityMessageSystemPage page = Robolectric.buildActivity(ActivityMessageSystemPage.class, open).setup().get();
		assertEquals(1, Backend.count(ActivityMessageSystemPage.listView.getView()));
		page.findViewById(R.id.enable_delete).performClick();
		// In delete mode the row's container, two levels above the checkbox, has no background.
		assertNull(((View) Backend.row(ActivityMessageSystemPage.listView.getView(), 0).findViewById(R.id.cb_select).getParent().getParent()).getBackground());
		page.findViewById(R.id.tv_delete_all).performClick();
		// Section 8 read back from IndexMineApi must be empty too, so the delete reached local
		// storage and not only the list.
		assertEquals(0, IndexMineApi.getMessageSection(8, 0, null).messages.size());
		assertEquals(0, Backend.count(ActivityMessageSystemPage.listView.getView()));
		// Turning delete mode on with no rows gives a toast saying there is nothing to delete.
		page.findViewById(R.id.enable_delete).performClick();
		assertEquals("没有可以删除的数据~~", ShadowToast.getTextOfLatestToast());
		IMInterface.stopIMService(app);
	}
}
