/*
 * Opens a personality picker in a dialog that is built on the first tap and kept in
 * fragment.personalityDialog. The PersonalitySection inside is seeded with profile.sex and the
 * fragment's personalityIds, and reports back through PersonalityResultListener.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.view.PersonalitySection;

class PersonalityClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	PersonalityClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Built only once: later taps reuse the dialog, so the sex and list passed here are the
		// ones from the first opening.
		if (fragment.personalityDialog == null) {
			fragment.personalityDialog = new Dialog(fragment.activity,
					R.style.AlertDialog);
			PersonalitySection personaliteSection = new PersonalitySection(
					fragment.activity, new PersonalityResultListener(this),
					fragment.profile.sex, fragment.personalityIds);
			// Hides the section's progress, title, divider and question parts and relabels its end
			// button "确 定", leaving only the selection area.
			personaliteSection.progressBar.setVisibility(View.GONE);
			personaliteSection.progressText.setVisibility(View.GONE);
			personaliteSection.titleLayout.setVisibility(View.GONE);
			personaliteSection.dividerLine.setVisibility(View.GONE);
			personaliteSection.questionLayout.setVisibility(View.GONE);
			personaliteSection.endButton.setText("确 定");
			fragment.personalityDialog.setContentView(personaliteSection.getView());
		}
		fragment.personalityDialog.show();
	}

}
