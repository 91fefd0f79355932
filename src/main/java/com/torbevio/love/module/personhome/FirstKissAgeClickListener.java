/*
 * Opens a list dialog of the ProfileOptions.DATING_AGE_LABELS strings when the row is tapped, and
 * hands the chosen position to FirstKissAgeSelectListener, which maps it to the id at the same
 * index of LEVEL_IDS.
 */
package com.torbevio.love.module.personhome;

import android.app.AlertDialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class FirstKissAgeClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	FirstKissAgeClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final String[] optionsValue = ProfileOptions.DATING_AGE_LABELS;
		// Position i of this array goes with label i, because the select listener indexes both
		// arrays with the same dialog position.
		final int[] optionsId = ProfileOptions.LEVEL_IDS;
		AlertDialog dialog = AppHelper.createListDialog(fragment.activity,
				optionsValue, new FirstKissAgeSelectListener(this, optionsId, optionsValue));
		dialog.show();
	}

}
