/*
 * Stores the picked option: the dialog position gives the id kept in profile.premaritalSexId and
 * the name shown in premaritalSexValue.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class PremaritalSexSelectListener implements IntCallback {
	final PremaritalSexClickListener mPremaritalSexClickListener;
	final int[] optionsId;
	final String[] optionsValue;
	
	PremaritalSexSelectListener(PremaritalSexClickListener premaritalSexClickListener,
			int[] optionsId, String[] optionsValue) {
		this.mPremaritalSexClickListener = premaritalSexClickListener;
		this.optionsId = optionsId;
		this.optionsValue = optionsValue;
	}

	@Override
	public void onResult(int result) {
		// Only the working copy changes here; saveInfo decides later whether to submit it.
		mPremaritalSexClickListener.fragment.profile.premaritalSexId = optionsId[result];
		mPremaritalSexClickListener.fragment.premaritalSexValue.setText(optionsValue[result]);
	}
}
