/*
 * Receives the personality picker's result, stores it as profile.personality, redraws the tags in
 * the fragment's personality layout and closes the cached dialog.
 */
package com.torbevio.love.module.personhome;

import android.view.LayoutInflater;

import com.torbevio.love.common.util.InterestTagHelper;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.common.view.SubmitCallback;

class PersonalityResultListener implements SubmitCallback {
	final PersonalityClickListener mPersonalityClickListener;

	PersonalityResultListener(PersonalityClickListener PersonalityClickListener) {
		this.mPersonalityClickListener = PersonalityClickListener;
	}

	@Override
	public void onSubmit(Object result) {
		// result is cast to String; a value of any other type throws here before anything is
		// stored.
		mPersonalityClickListener.fragment.profile.personality = (String) result;
		// An empty result is still stored, but the tags already drawn are left as they are.
		if (!StringUtil.isEmpty(mPersonalityClickListener.fragment.profile.personality)) {
			InterestTagHelper.fillTags(
					mPersonalityClickListener.fragment.layoutPersonalityParent,
					mPersonalityClickListener.fragment.layoutPersonality,
					mPersonalityClickListener.fragment.profile.personality,
					LayoutInflater.from(mPersonalityClickListener.fragment.activity),
					2);
		}
		// The dialog is dismissed rather than discarded, so PersonalityClickListener can show the
		// same dialog again.
		mPersonalityClickListener.fragment.personalityDialog.dismiss();
	}
}
