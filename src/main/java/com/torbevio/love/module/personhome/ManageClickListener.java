/*
 * Forwards taps on the bound view to the fragment's showManageOptions.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

class ManageClickListener implements View.OnClickListener {

    final CenterShowFragment fragment;

    ManageClickListener(CenterShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showManageOptions();
    }
}
