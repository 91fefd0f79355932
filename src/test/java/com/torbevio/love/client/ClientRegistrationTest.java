package com.torbevio.love.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.torbevio.love.Backend;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.util.PropertyStore;
import com.torbevio.love.container.launch.ActivityLaunch;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClientRegistrationTest {

	/** How many events the server logged with the key set to the value. */
	@SuppressWarnings("unchecked")
	private static int count(StubServer server, String key, String value) {
		int n = 0;
		// Holds the server's monitor while reading its events so the list is not read while events
		// are being added to it.
		synchronized (server) {
			try {
				Field f = StubServer.class.getDeclaredField("events");
				f.setAccessible(true);
				for (JSONObject e : (List<JSONObject>) f.get(server)) {
					n += value.equals(e.optString(key)) ? 1 : 0;
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return n;
	}

	@Test
	public void launchRegistersTheClientAndSendsTheStartLogOncePerId() throws Exception {
		StubServer server = Backend.server();
		// Clears the in-memory id so that ActivityLaunch has to register or load one.
		ClientManager.clientId = "";
		Robolectric.buildActivity(ActivityLaunch.class).setup();
		Backend.waitFor(() -> !ClientManager.getClientId().isEmpty());
		String id = ClientManager.getClientId();
		// The id appears under "clientID" in start logs and under "client_id" in registrations;
		// after one launch each key counts 1.
		Backend.waitFor(() -> count(server, "clientID", id) == 1);
		assertEquals(1, count(server, "client_id", id));
		// both carry the version the manifest gives
		int version = LoveApplication.getInstance().getPackageManager().getPackageInfo("com.torbevio.love", 0).versionCode;
		assertTrue(version > 0);
		// Both events must carry the manifest's version code, each exactly once.
		assertEquals(1, count(server, "verCode", "" + version));
		assertEquals(1, count(server, "market_version_code", "" + version));

		// a stored id is reused: no second registration, one more start log under the same id
		ClientManager.clientId = "";
		// Clears the in-memory id again and restarts registration; the stored id must be found, so
		// "clientID" reaches 2 while "client_id" stays at 1.
		ClientManager.startRegistration(LoveApplication.getInstance(), 0);
		Backend.waitFor(() -> count(server, "clientID", id) == 2);
		assertEquals(id, ClientManager.getClientId());
		assertEquals(1, count(server, "client_id", id));
	}

	@Test
	public void aMapWithANonTextValueLeavesTheStoredEntries() {
		PropertyStore store = new PropertyStore(LoveApplication.getInstance(), "clientID");
		store.putString("client_id", "abc");
		// A Long value may throw ClassCastException, and the test ignores it; only the earlier
		// text entry surviving matters.
		try {
			store.putMap(Collections.singletonMap("create_time", 5L));
		} catch (ClassCastException expected) {
		}
		assertEquals("abc", store.getString("client_id", null));
	}
}
