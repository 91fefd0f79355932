package com.torbevio.love.module.mutual;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.HttpUploader;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.network.constants.ApiUrls;

/** Job 23: a received voice confession is listed with its sender and length, and deleting it reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ConfessionTest {
	@Test
	public void listsAndDeletes() throws Exception {
		Backend.server();
		Application app = RuntimeEnvironment.getApplication();
		UserProfile me = Backend.login("Eve");
		JSONObject fay = Backend.server().call("register", "{\"nickname\":\"Fay\",\"sex\":1}");
		int from = fay.getInt("user_id");
		Backend.server().call("pay_profess", new JSONObject().put("user_id", from).put("to_user_id", me.userId).toString());
		File voice = File.createTempFile("voice", ".amr");
		Files.write(voice.toPath(), new byte[256]);
		assertEquals(0, HttpUploader.uploadProfessionFile(voice, from, me.userId, 7, fay.getString("session_key"),
				ApiUrls.uploadLoveProfessUrl, (status, url) -> { }));

		ActivityMineLoveProfess page = Robolectric.buildActivity(ActivityMineLoveProfess.class,
				new Intent(app, ActivityMineLoveProfess.class)).setup().get();
		Backend.waitFor(() -> MessageTabTest.count(ActivityMineLoveProfess.listView) == 1);
		View row = MessageTabTest.rows(ActivityMineLoveProfess.listView).getView(0, null, null);
		assertEquals("Fay", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
		assertEquals("7s", ((TextView) row.findViewById(R.id.voice_time)).getText().toString());

		page.findViewById(R.id.enable_delete).performClick();
		page.findViewById(R.id.tv_delete_all).performClick();
		String ask = new JSONObject().put("user_id", me.userId).put("type", 0).put("page", 1).toString();
		Backend.waitFor(() -> Backend.ask("get_love_profess", ask).optJSONArray("received_list").length() == 0);
		assertEquals(0, MessageTabTest.count(ActivityMineLoveProfess.listView));
	}
}
