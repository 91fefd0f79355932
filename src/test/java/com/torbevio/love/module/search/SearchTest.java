package com.torbevio.love.module.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import android.widget.*;

import com.torbevio.love.*;
import com.torbevio.love.data.model.AttentionTarget;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void searchSendsTheChosenBloodType() throws Exception {
		Backend.login("launch-search");
		for (String blood : new String[] {"AB", "O"}) {
			int id = Backend.server().call("register", "{\"nickname\":\"launch-" + blood + "\",\"sex\":1}").getInt("user_id");
			Backend.server().call("update_user_home_page", "{\"user_id\":" + id + ",\"blood\":\"" + blood + "\"}");
		}
		ActivitySearchField form = Robolectric.buildActivity(ActivitySearchField.class).setup().get();
		form.bloodText.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("AB", form.bloodText.getText().toString());
		form.findViewById(R.id.ok).performClick();
		ListView list = (ListView) Backend.open(Backend.next(form)).findViewById(R.id.list);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Backend.waitFor(() -> rows.getCount() > 0);
		String found = " ";
		for (int i = 0; i < rows.getCount(); i++) {
			found += ((AttentionTarget) rows.getItem(i)).nickname + " ";
		}
		assertTrue(found.contains(" launch-AB ") && !found.contains(" launch-O "));
	}
}
