/*
 * Reaches the user agreement through the register dialog on the login screen and checks that the
 * agreement's back button finishes it.
 */
package com.torbevio.love.common.view;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.module.login.ActivityLogin;

@RunWith(RobolectricTestRunner.class)
public class PactTest {

	@Test
	public void agreementOpensFromTheRegisterDialogAndGoesBack() throws Exception {
		// Called only to start the stub server; this path needs no logged-in account.
		Backend.server();
		Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		login.findViewById(R.id.register_page).performClick();
		// The latest dialog is the register dialog opened by the tap above, and pact_box is
		// clicked inside it.
		ShadowDialog.getLatestDialog().findViewById(R.id.pact_box).performClick();
		Activity pact = Backend.openNext(login);
		assertTrue(pact instanceof ActivityPact);
		pact.findViewById(R.id.go_back).performClick();
		assertTrue(pact.isFinishing());
	}
}
