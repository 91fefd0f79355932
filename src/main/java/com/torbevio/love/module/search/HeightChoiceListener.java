/*
 * Applies the height pick using the tables HeightClickListener chose. At the chosen index, values
 * gives the lower bound, secondValues the upper bound and labels the text, so all three arrays
 * must share one length.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;

class HeightChoiceListener implements IntCallback {
	final int[] values;
	final int[] secondValues;
	final String[] labels;
	final HeightClickListener parent;

	HeightChoiceListener(
			HeightClickListener parent,
			int[] values,
			int[] secondValues,
			String[] labels) {
		this.parent = parent;
		this.values = values;
		this.secondValues = secondValues;
		this.labels = labels;
	}

	@Override
	public void onResult(int which) {
		parent.activity.condition.heightLow = values[which];
		parent.activity.condition.heightUp = secondValues[which];
		parent.activity.heightText.setText(labels[which]);
	}
}
