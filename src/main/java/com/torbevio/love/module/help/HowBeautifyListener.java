/*
 * Click listener for the beautify help row; each tap asks ActivityHelp to open the
 * R.id.how_beautify topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class HowBeautifyListener implements View.OnClickListener {
    final ActivityHelp activity;

    HowBeautifyListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.how_beautify);
    }
}
