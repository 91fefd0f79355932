/*
 * Sets up a received voice confession through server calls and an upload made as the sender, then
 * checks ActivityMineLoveProfess through its static listView field. After clearIndexMine the index
 * is read back to confirm the saved entry, and a second page instance deletes all rows while the
 * test waits for the server's received list to empty.
 */
package com.torbevio.love.module.mutual;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.HttpUploader;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.ChatMessage;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.network.constants.ApiUrls;

/** A received voice confession is listed with its sender and length, kept over a restart, and deleting it reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ConfessionTest {
	@Test
	public void listsKeepsAndDeletes() throws Exception {
		UserProfile me = Backend.login("Eve");
		JSONObject fay = Backend.register("Fay");
		int from = fay.getInt("user_id");
		Backend.server().call("pay_profess", new JSONObject().put("user_id", from).put("to_user_id", me.userId).toString());
		File voice = File.createTempFile("voice", ".amr");
		Files.write(voice.toPath(), new byte[256]);
		// A one-slot array lets the upload callback store the returned URL, since the lambda
		// cannot assign a local variable.
		String[] url = new String[1];
		// Uploads 256 bytes as a 7-second confession from Fay to Eve with Fay's session key; 0 is
		// the status the test requires.
		assertEquals(0, HttpUploader.uploadProfessionFile(voice, from, me.userId, 7, fay.getString("session_key"),
				ApiUrls.uploadLoveProfessUrl, (status, u) -> url[0] = u));

		Robolectric.buildActivity(ActivityMineLoveProfess.class).setup();
		Backend.waitFor(() -> Backend.count(ActivityMineLoveProfess.listView.getView()) == 1);
		View row = Backend.row(ActivityMineLoveProfess.listView.getView(), 0);
		assertEquals("Fay", Backend.text(row, R.id.nickname));
		assertEquals("7s", Backend.text(row, R.id.voice_time));

		// after a restart the session reads back the list that the page's loader saved
		IndexMineApi.clearIndexMine();
		// The first received entry must carry the uploaded URL as content, length 7 and Fay as
		// sender.
		ChatMessage back = (ChatMessage) IndexMineApi.getIndexMine().professReceivedList.get(0);
		assertEquals(url[0], back.content);
		assertEquals(7, back.contentTime);
		assertEquals(from, back.fromUserId);

		ActivityMineLoveProfess page = Robolectric.buildActivity(ActivityMineLoveProfess.class).setup().get();
		Backend.waitFor(() -> Backend.count(ActivityMineLoveProfess.listView.getView()) == 1);
		// Delete mode must be switched on before the delete-all control is clicked.
		page.findViewById(R.id.enable_delete).performClick();
		page.findViewById(R.id.tv_delete_all).performClick();
		String ask = new JSONObject().put("user_id", me.userId).put("type", 0).put("page", 1).toString();
		Backend.waitFor(() -> Backend.ask("get_love_profess", ask).optJSONArray("received_list").length() == 0);
		assertEquals(0, Backend.count(ActivityMineLoveProfess.listView.getView()));
	}
}
