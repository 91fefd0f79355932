/*
 * Chooses the height ranges by the sex currently in the search condition, then shows them in a
 * list dialog handled by HeightChoiceListener.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ProfileOptions;

class HeightClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	HeightClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String[] labels;
		int[] values, secondValues;
		// Only MALE selects the male tables; any other sex value picks the female ones. Changing
		// sex afterwards leaves the stored height range as it was.
		if (activity.condition.sex == ProfileOptions.MALE) {
			values = ProfileOptions.MALE_HEIGHT_MINS;
			secondValues = ProfileOptions.MALE_HEIGHT_MAXS;
			labels = ProfileOptions.MALE_HEIGHT_LABELS;
		} else {
			values = ProfileOptions.FEMALE_HEIGHT_MINS;
			secondValues = ProfileOptions.FEMALE_HEIGHT_MAXS;
			labels = ProfileOptions.FEMALE_HEIGHT_LABELS;
		}
		AppHelper.createListDialog(activity, labels, new HeightChoiceListener(this, values, secondValues, labels)).show();
	}
}
