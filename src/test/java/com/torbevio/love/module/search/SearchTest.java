/*
 * Checks that the search form sends its blood-type and has-photo conditions: two other users are
 * given blood types AB and O on the server, a search with the defaults finds both, and after
 * choosing AB and 无 only one is found. search runs the form and joins the found nicknames into one
 * string.
 */
package com.torbevio.love.module.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.view.View;
import android.widget.ListAdapter;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.AttentionTarget;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** Searches with the form's conditions; the names found. */
	static String search(ActivitySearchField form) throws Exception {
		// OK opens the results screen; rows load asynchronously, so the helper waits until at
		// least one is present.
		form.findViewById(R.id.ok).performClick();
		View result = Backend.openNext(form).findViewById(R.id.list);
		Backend.waitFor(() -> Backend.count(result) > 0);
		ListAdapter rows = Backend.rows(result);
		// Starting with a space and putting a space after each name gives strings such as "
		// launch-AB launch-O ", which compare whole names in order.
		String found = " ";
		for (int i = 0; i < rows.getCount(); i++) {
			found += ((AttentionTarget) rows.getItem(i)).nickname + " ";
		}
		return found;
	}

	@Test
	public void searchSendsTheChosenBloodTypeAndPhotoFlag() throws Exception {
		// The searcher's own blood is A, which the form must not carry over as its starting value.
		Backend.login("launch-search").blood = "A";
		for (String blood : new String[] {"AB", "O"}) {
			int id = Backend.register("launch-" + blood).getInt("user_id");
			// Blood types are set on the server through the home-page update call, so the search
			// backend sees them.
			Backend.server().call("update_user_home_page", "{\"user_id\":" + id + ",\"blood\":\"" + blood + "\"}");
		}
		ActivitySearchField form = Robolectric.buildActivity(ActivitySearchField.class).setup().get();
		// blood starts at 不限, whatever the user's own
		assertEquals("不限", form.bloodText.getText().toString());
		assertEquals(" launch-AB launch-O ", search(form));

		form.bloodText.performClick();
		// Dialog item 3 picks AB and, below, item 2 on the photo flag picks 无; with both set, only
		// launch-AB is found.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("AB", form.bloodText.getText().toString());
		form.hasPhotoText.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("无", form.hasPhotoText.getText().toString());
		assertEquals(" launch-AB ", search(form));
	}
}
