/*
 * Stores SEX_VALUES at the chosen index as the condition's sex and shows the label at that index.
 * The height dialog, opened later, reads this value.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;
import com.torbevio.love.data.model.ProfileOptions;

class SexChoiceListener implements IntCallback {
	final SexClickListener parent;

	SexChoiceListener(SexClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.sex = ProfileOptions.SEX_VALUES[which];
		parent.activity.sexText.setText(ProfileOptions.SEX_LABELS[which]);
	}
}
