package com.torbevio.love.api;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.torbevio.love.Backend;
import com.torbevio.love.data.model.ChatMessage;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.network.constants.ApiUrls;

/** The received-confession list saved by its loader is read back when the session is rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class ConfessionCacheTest {
	@Test
	public void receivedConfessionsSurviveARestart() throws Exception {
		Backend.server();
		UserProfile me = Backend.login("Gil");
		JSONObject hal = Backend.server().call("register", "{\"nickname\":\"Hal\",\"sex\":1}");
		Backend.server().call("pay_profess", new JSONObject().put("user_id", hal.getInt("user_id")).put("to_user_id", me.userId).toString());
		File voice = File.createTempFile("voice", ".amr");
		Files.write(voice.toPath(), new byte[64]);
		String[] url = new String[1];
		HttpUploader.uploadProfessionFile(voice, hal.getInt("user_id"), me.userId, 9, hal.getString("session_key"),
				ApiUrls.uploadLoveProfessUrl, (status, u) -> url[0] = u);

		assertEquals(1, IndexMineApi.getReceivedList(1).size());
		IndexMineApi.clearIndexMine();
		ChatMessage back = (ChatMessage) IndexMineApi.getIndexMine().professReceivedList.get(0);
		assertEquals(url[0], back.content);
		assertEquals(9, back.contentTime);
		assertEquals(hal.getInt("user_id"), back.fromUserId);
	}
}
