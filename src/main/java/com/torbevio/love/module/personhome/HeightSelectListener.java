/*
 * Applies a picked height: it shows the label, parses the number back into profile.height and asks
 * the parent PersonHomeFragment to refresh its summary from profile.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class HeightSelectListener implements IntCallback {
	final HeightClickListener mHeightClickListener;
	final String[] optionsValue;
	
	HeightSelectListener(HeightClickListener heightClickListener,
			String[] optionsValue) {
		this.mHeightClickListener = heightClickListener;
		this.optionsValue = optionsValue;
	}

	@Override
	public void onResult(int result) {
		mHeightClickListener.fragment.heightValue.setText(optionsValue[result]);
		// Drops the two-character "cm" suffix, so "172cm" becomes 172; this relies on every label
		// having HeightClickListener's format.
		mHeightClickListener.fragment.profile.height=Integer.parseInt(optionsValue[result].substring(0, optionsValue[result].length()-2));
		// The cast throws if getParentFragment() returns anything other than a PersonHomeFragment.
		PersonHomeFragment mPHF = (PersonHomeFragment) mHeightClickListener.fragment
				.getParentFragment();
		// Passes the edited working copy, not userInfo, so the parent shows the value before it is
		// saved.
		mPHF.updateShowInfo(mHeightClickListener.fragment.profile);
	}
}
