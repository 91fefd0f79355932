/*
 * Builds a weight picker of 121 entries, "80斤" through "200斤", scrolled near a default chosen by
 * the profile's sex; WeightSelectListener parses the pick back into a number.
 */
package com.torbevio.love.module.personhome;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class WeightClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	WeightClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The default is 100, or 130 when profile.sex is MALE.
		int designWeight=100;
		if(fragment.profile.sex==ProfileOptions.MALE){
			designWeight=130;
		}
		final String[] optionsValue = new String[201 - 80];
		for (int i = 80; i <= 200; i++) {
			optionsValue[i - 80] = i + "斤";
		}
		AlertDialog dialog = AppHelper.createListDialog(fragment.activity,
				optionsValue, new WeightSelectListener(this, optionsValue));
		dialog.show();
		ListView lv = dialog.getListView();
		// Scrolls so the top row is three rows above the default: index 17 ("97斤") for 100, and
		// index 47 ("127斤") for 130.
		lv.setSelection(designWeight - 80 - 3);
	}

}
