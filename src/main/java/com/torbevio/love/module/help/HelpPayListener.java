/*
 * Click listener for the payment help row; each tap asks ActivityHelp to open the R.id.help_pay
 * topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class HelpPayListener implements View.OnClickListener {
    final ActivityHelp activity;

    HelpPayListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.help_pay);
    }
}
