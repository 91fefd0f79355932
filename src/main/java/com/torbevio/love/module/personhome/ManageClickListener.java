package com.torbevio.love.module.personhome;

import android.view.View;

/**
 * Opens the fragment's manage options.
 */
class ManageClickListener implements View.OnClickListener {

    final PersonInfoFragment2 fragment;

    ManageClickListener(PersonInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showManageOptions();
    }
}
