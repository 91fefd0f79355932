package com.torbevio.love.module.personhome;

import android.view.View;

/**
 * Shows the fragment's media controller.
 */
class ShowPhotoClickListener implements View.OnClickListener {

    final PersonInfoFragment2 fragment;

    ShowPhotoClickListener(PersonInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mediaController.show();
    }
}
