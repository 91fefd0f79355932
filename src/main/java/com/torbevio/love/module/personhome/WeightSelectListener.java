/*
 * Shows the picked weight label and stores its number in profile.weight.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class WeightSelectListener implements IntCallback {
	final WeightClickListener mWeightClickListener;
	final String[] optionsValue;
	
	WeightSelectListener(WeightClickListener weightClickListener,
			String[] optionsValue) {
		this.mWeightClickListener = weightClickListener;
		this.optionsValue = optionsValue;
	}

	@Override
	public void onResult(int result) {
		mWeightClickListener.fragment.weightValue.setText(optionsValue[result]);
		// Drops the one-character "斤" suffix, so "95斤" becomes 95; unlike HeightSelectListener, it
		// does not notify the parent fragment.
		mWeightClickListener.fragment.profile.weight=Integer.parseInt(optionsValue[result].substring(0, optionsValue[result].length()-1));
	}
}
