/*
 * Opens a list dialog of the fixed age range labels; AgeChoiceListener receives the chosen index
 * and updates the shared search condition.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class AgeClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	AgeClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		AppHelper.createListDialog(activity, ProfileOptions.AGE_LABELS, new AgeChoiceListener(this)).show();
	}
}
