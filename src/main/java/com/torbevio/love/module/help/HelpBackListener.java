/*
 * Click listener for the help list's back button; each tap calls handleBackPress on the
 * ActivityHelp it was built with.
 */
package com.torbevio.love.module.help;

import android.view.View;

class HelpBackListener implements View.OnClickListener {
    final ActivityHelp activity;

    HelpBackListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}
