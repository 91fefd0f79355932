/*
 * Opens a list dialog of SEX_LABELS; SexChoiceListener turns the chosen index into the condition's
 * sex value.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class SexClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	SexClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AppHelper.createListDialog(activity, ProfileOptions.SEX_LABELS, new SexChoiceListener(this)).show();
	}
}
