/*
 * Click listener for the topic screen's back button; each tap calls handleBackPress on the
 * ActivityInfo it was built with.
 */
package com.torbevio.love.module.help;

import android.view.View;

class InfoBackListener implements View.OnClickListener {
    final ActivityInfo activity;

    InfoBackListener(ActivityInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}
