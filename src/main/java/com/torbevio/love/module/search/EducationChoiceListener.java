/*
 * Stores the education code at the chosen index as the condition's educationId and shows the
 * matching name. Picking index 0 sets it to -1, the code paired with the no-limit entry.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;

class EducationChoiceListener implements IntCallback {
	final EducationClickListener parent;
	final int[] educationCodes;
	final String[] educations;

	EducationChoiceListener(
			EducationClickListener parent,
			int[] educationCodes,
			String[] educations) {
		this.parent = parent;
		this.educationCodes = educationCodes;
		this.educations = educations;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.educationId = educationCodes[which];
		parent.activity.educationText.setText(educations[which]);
	}
}
