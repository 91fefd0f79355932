/*
 * Opens a body-part picker in a dialog that is built on the first tap and cached in
 * fragment.sensitivePartsDialog. The BodyPartSection is seeded with profile.sex and
 * sensitivePartsIds, and reports through SensitivePartsResultListener.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.view.BodyPartSection;

class SensitivePartsClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	SensitivePartsClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Built only once, so later taps show the same dialog with the sex and list passed at the
		// first opening.
		if (fragment.sensitivePartsDialog == null) {
			fragment.sensitivePartsDialog = new Dialog(fragment.activity,
					R.style.AlertDialog);
			BodyPartSection bodyPartSection = new BodyPartSection(
					fragment.activity, new SensitivePartsResultListener(this),
					fragment.profile.sex, fragment.sensitivePartsIds);
			// Strips the section down to its choices and relabels its end button "确 定".
			bodyPartSection.progressBar.setVisibility(View.GONE);
			bodyPartSection.progressText.setVisibility(View.GONE);
			bodyPartSection.titleLayout.setVisibility(View.GONE);
			bodyPartSection.dividerLine.setVisibility(View.GONE);
			bodyPartSection.questionLayout.setVisibility(View.GONE);
			bodyPartSection.endButton.setText("确 定");
			fragment.sensitivePartsDialog.setContentView(bodyPartSection
					.getView());
		}
		fragment.sensitivePartsDialog.show();
	}

}
