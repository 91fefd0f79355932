/*
 * Writes a first-kiss choice back into the fragment. The dialog position selects both the id
 * stored in profile.firstKissId and the label shown in firstKissAgeValue, so the two arrays must
 * stay parallel.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class FirstKissAgeSelectListener implements IntCallback {
	final FirstKissAgeClickListener mFirstKissAgeClickListener;
	final int[] optionsId;
	final String[] optionsValue;
	
	FirstKissAgeSelectListener(FirstKissAgeClickListener firstKissAgeClickListener,
			int[] optionsId, String[] optionsValue) {
		this.mFirstKissAgeClickListener = firstKissAgeClickListener;
		this.optionsId = optionsId;
		this.optionsValue = optionsValue;
	}

	@Override
	public void onResult(int result) {
		// Only the working copy profile changes here; saveInfo later compares it with userInfo to
		// decide whether to submit.
		mFirstKissAgeClickListener.fragment.profile.firstKissId = optionsId[result];
		mFirstKissAgeClickListener.fragment.firstKissAgeValue.setText(optionsValue[result]);
	}
}
