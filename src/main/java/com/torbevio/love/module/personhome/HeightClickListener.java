/*
 * Builds a height picker of 61 entries, "140cm" through "200cm", and scrolls it near a default
 * that depends on the profile's sex; HeightSelectListener turns the picked entry back into a
 * number.
 */
package com.torbevio.love.module.personhome;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class HeightClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	HeightClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The default is 160, or 170 when profile.sex is MALE.
		int designHeight=160;
		if(fragment.profile.sex==ProfileOptions.MALE){
			designHeight=170;
		}
		
		// 201 - 140 = 61 slots, and index i - 140 holds i + "cm"; for example, index 0 is "140cm"
		// and index 60 is "200cm".
		final String[] optionsValue = new String[201 - 140];
		for (int i = 140; i <= 200; i++) {
			optionsValue[i - 140] = i + "cm";
		}
		AlertDialog dialog = AppHelper.createListDialog(fragment.activity,
				optionsValue, new HeightSelectListener(this, optionsValue));
		dialog.show();
		ListView lv = dialog.getListView();
		// Scrolls so the default sits three rows below the top: for 160 the first visible row is
		// index 17, "157cm"; for 170 it is index 27, "167cm".
		lv.setSelection(designHeight - 140 - 3);
	}

}
