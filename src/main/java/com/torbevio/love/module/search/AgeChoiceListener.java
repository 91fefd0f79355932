/*
 * Applies the pick from the age dialog: the chosen index selects a lower bound, an upper bound and
 * a label from three parallel ProfileOptions arrays, which must therefore match AGE_LABELS in
 * length.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;
import com.torbevio.love.data.model.ProfileOptions;

class AgeChoiceListener implements IntCallback {
	final AgeClickListener parent;

	AgeChoiceListener(AgeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.ageLow = ProfileOptions.AGE_MINS[which];
		parent.activity.condition.ageUp = ProfileOptions.AGE_MAXS[which];
		parent.activity.ageText.setText(ProfileOptions.AGE_LABELS[which]);
	}
}
