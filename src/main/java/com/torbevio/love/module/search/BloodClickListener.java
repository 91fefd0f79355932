/*
 * Opens a list dialog of the fixed blood type labels; the chosen index goes to
 * BloodChoiceListener, which writes it into the shared condition.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class BloodClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	BloodClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppHelper.createListDialog(activity, ProfileOptions.BLOOD_TYPE_LABELS, new BloodChoiceListener(this)).show();
	}
}
