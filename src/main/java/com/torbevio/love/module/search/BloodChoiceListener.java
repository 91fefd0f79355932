/*
 * Stores the blood type value at the chosen index of BLOOD_TYPE_VALUES and shows the label at the
 * same index, so the two arrays must line up.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;
import com.torbevio.love.data.model.ProfileOptions;

class BloodChoiceListener implements IntCallback {
	final BloodClickListener parent;

	BloodChoiceListener(BloodClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.bloodType = ProfileOptions.BLOOD_TYPE_VALUES[which];
		parent.activity.bloodText.setText(ProfileOptions.BLOOD_TYPE_LABELS[which]);
	}
}
