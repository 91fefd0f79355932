/*
 * Writes the constellation code at the chosen index into the condition and shows its name. Index 0
 * is the no-limit entry, so choosing it sets constellationId to -1.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;

class ConstellationChoiceListener implements IntCallback {
	final ConstellationClickListener parent;
	final int[] conCodes;
	final String[] cons;

	ConstellationChoiceListener(
			ConstellationClickListener parent,
			int[] conCodes,
			String[] cons) {
		this.parent = parent;
		this.conCodes = conCodes;
		this.cons = cons;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.constellationId = conCodes[which];
		parent.activity.constellationText.setText(cons[which]);
	}
}
