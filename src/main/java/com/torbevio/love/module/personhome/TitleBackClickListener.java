/*
 * Handles the title bar's back button: an ActivityBase host runs its own handleBackPress, and any
 * other activity is finished.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.view.ActivityBase;

class TitleBackClickListener implements android.view.View.OnClickListener {
    final TitleFragment fragment;

    TitleBackClickListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.activity instanceof ActivityBase) {
            ((ActivityBase) fragment.activity).handleBackPress();
        } else {
            fragment.activity.finish();
        }
    }
}
