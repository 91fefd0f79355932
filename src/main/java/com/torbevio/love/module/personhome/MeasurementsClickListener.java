/*
 * Opens a list dialog whose labels and ids are picked by sex from the ProfileOptions tables, then
 * hands the chosen position to MeasurementsSelectListener.
 */
package com.torbevio.love.module.personhome;

import android.app.AlertDialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class MeasurementsClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	MeasurementsClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both tables are indexed by fragment.userInfo.sex, not profile.sex, so that value must be
		// a valid row index in each; labels and ids at the same position go together.
		final String[] optionsValue = ProfileOptions.BODY_TYPE_TABLE[fragment.userInfo.sex];
		final int[] optionsId = ProfileOptions.ID_GROUPS[fragment.userInfo.sex];
		AlertDialog dialog = AppHelper.createListDialog(fragment.activity,
				optionsValue, new MeasurementsSelectListener(this, optionsId, optionsValue));
		dialog.show();
	}

}
