/*
 * Applies the body-part picker's result to the working profile and its label, then closes the
 * cached dialog.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.view.SubmitCallback;
import com.torbevio.love.data.model.DictEntry;

/**
 * Receives the picker result as a string and stores it in profile.sensitivePart.
 */
class SensitivePartsResultListener implements SubmitCallback {
	final SensitivePartsClickListener mSensitivePartsClickListener;

	SensitivePartsResultListener(SensitivePartsClickListener sensitivePartsClickListener) {
		this.mSensitivePartsClickListener = sensitivePartsClickListener;
	}

	@Override
	public void onSubmit(Object result) {
		mSensitivePartsClickListener.fragment.profile.sensitivePart = (String) result;
		// The stored string is turned into names through DictEntry.sensitivePartNames, and an
		// empty result shows "请选择" through textOrDefault.
		mSensitivePartsClickListener.fragment.sensitivePartsValue.setText(PersonInfoFragment
						.textOrDefault(DictEntry.sensitivePartNames(mSensitivePartsClickListener.fragment.profile.sensitivePart)));
		// The dialog is dismissed rather than discarded, so SensitivePartsClickListener can show
		// it again.
		mSensitivePartsClickListener.fragment.sensitivePartsDialog.dismiss();
	}
}
