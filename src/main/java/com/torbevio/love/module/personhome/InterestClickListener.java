/*
 * Shows PersonInfoFragment's interest picker in a dialog, building it on the first click and
 * reusing it afterwards. The InterestSection gets the profile's sex and the fragment's current
 * interest ids. Its progress, title, divider and question parts are hidden, and its submit goes to
 * InterestSelectListener.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.view.InterestSection;

class InterestClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    InterestClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cached on the fragment, so sex and interestIds are read only on the first
        // click, not on later ones.
        if (this.fragment.infoDialog == null) {
            this.fragment.infoDialog = new Dialog(this.fragment.activity, R.style.AlertDialog);
            InterestSection interestSection = new InterestSection(this.fragment.activity, new InterestSelectListener(this), this.fragment.profile.sex, this.fragment.interestIds);
            interestSection.progressBar.setVisibility(View.GONE);
            interestSection.progressText.setVisibility(View.GONE);
            interestSection.titleLayout.setVisibility(View.GONE);
            interestSection.dividerLine.setVisibility(View.GONE);
            interestSection.questionLayout.setVisibility(View.GONE);
            // Relabels the section's end button as the confirm action of this dialog.
            interestSection.endButton.setText("确 定");
            this.fragment.infoDialog.setContentView(interestSection.getView());
        }
        this.fragment.infoDialog.show();
    }
}
