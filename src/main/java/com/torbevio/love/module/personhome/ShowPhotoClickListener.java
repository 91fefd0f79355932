/*
 * Opens a LargePortraitDialog with the viewed person's photo URL and default icon when the bound
 * view is tapped.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.view.LargePortraitDialog;

/**
 * Shows the viewed person's portrait large.
 */
class ShowPhotoClickListener implements View.OnClickListener {

    final CenterShowFragment fragment;

    ShowPhotoClickListener(CenterShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog uses R.style.dialog and the fragment's activity as its context.
        LargePortraitDialog dialog = new LargePortraitDialog(fragment.activity, R.style.dialog);
        dialog.setPortrait(fragment.indexPerson.getPhotoUrl(), fragment.indexPerson.getDefaultIcon());
        dialog.show();
    }
}
