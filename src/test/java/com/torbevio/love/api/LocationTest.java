package com.torbevio.love.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.torbevio.love.Backend;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.data.model.GeoPoint;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	/**
	 * Asks the server for the user's own home page, which carries the latitude and longitude it
	 * last received.
	 */
	static JSONObject home(int id) {
		return Backend.ask("get_user_home_page", "{\"user_id\":" + id + ",\"self_user_id\":" + id + "}");
	}

	@After
	public void noDevicePosition() {
		System.clearProperty("love.latitude");
		System.clearProperty("love.longitude");
		// Releases the locator after clearing the position, so the next test's locator starts from
		// nothing.
		LocationHelper.getInstance().release();
	}

	@Test
	public void fixIsSavedAndUploadedWithItsAxes() throws Exception {
		int me = Backend.login("Loc").userId;
		Backend.place("31.23", "121.47");
		// ActivityLaunch starts the locator, ActivityMain asks for the upload.
		LocationHelper.getInstance().startLocation();
		Backend.main(-1);
		// The upload is asynchronous, so the test polls the server until the latitude matches
		// instead of checking it once.
		Backend.waitFor(() -> home(me).optDouble("latitude") == 31.23);
		assertEquals(121.47, home(me).getDouble("longitude"), 1e-9);
		assertEquals(31.23, GlobalPrefs.getDouble("Latitude", 0), 1e-9);
		assertEquals(121.47, GlobalPrefs.getDouble("Longitude", 0), 1e-9);
		assertEquals(31.23, LocationHelper.getInstance().getLastPosition().latitude, 1e-9);
	}

	@Test
	public void noFixUploadsNothingUntilAFixComes() throws Exception {
		int me = Backend.login("NoFix").userId;
		LocationHelper.getInstance().startLocation();
		// Submits while no position is set, so there is no fix to send yet.
		LocationHelper.getInstance().submitLocation();
		boolean[] failed = new boolean[1];
		GeoPoint[] fix = new GeoPoint[1];
		LocationCallback listener = new LocationCallback() {
			public void onLocationReceived(GeoPoint p) {
				fix[0] = p;
			}

			public void onLocationFailed() {
				failed[0] = true;
			}
		};
		LocationHelper.getInstance().requestLocationOnce(listener);
		// With no position set, the one-off request has to end in onLocationFailed, and the
		// server's latitude must still be 0.
		Backend.waitFor(() -> failed[0]);
		assertEquals(0, home(me).getDouble("latitude"), 0);
		Backend.place("22.54", "114.06");
		// Once a position is placed, a new one-off request must deliver it to the listener and
		// also upload it.
		LocationHelper.getInstance().requestLocationOnce(listener);
		Backend.waitFor(() -> fix[0] != null);
		assertEquals(22.54, fix[0].latitude, 1e-9);
		assertEquals(114.06, fix[0].longitude, 1e-9);
		Backend.waitFor(() -> home(me).optDouble("latitude") == 22.54);
		assertTrue(LocationHelper.getInstance().isLocated());
	}
}
