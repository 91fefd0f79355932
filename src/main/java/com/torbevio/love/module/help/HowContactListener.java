/*
 * Click listener for the contact help row; each tap asks ActivityHelp to open the R.id.how_contact
 * topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class HowContactListener implements View.OnClickListener {
    final ActivityHelp activity;

    HowContactListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.how_contact);
    }
}
