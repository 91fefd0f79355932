/*
 * Click listener for the about row; each tap passes R.id.xunmi_about to ActivityHelp.openHelpItem,
 * which opens ActivityAbout.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class XunmiAboutListener implements View.OnClickListener {
    final ActivityHelp activity;

    XunmiAboutListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.xunmi_about);
    }
}
