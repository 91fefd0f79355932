/*
 * Copies the profession code at the chosen index into the condition's jobId and shows its name;
 * index 0 gives -1, the no-limit code.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;

class ProfessionChoiceListener implements IntCallback {
	final ProfessionClickListener parent;
	final int[] professionCodes;
	final String[] professions;

	ProfessionChoiceListener(
			ProfessionClickListener parent,
			int[] professionCodes,
			String[] professions) {
		this.parent = parent;
		this.professionCodes = professionCodes;
		this.professions = professions;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.jobId = professionCodes[which];
		parent.activity.professionText.setText(professions[which]);
	}
}
