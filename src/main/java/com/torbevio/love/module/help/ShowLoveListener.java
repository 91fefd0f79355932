/*
 * Click listener for the love help row; each tap asks ActivityHelp to open the R.id.show_love
 * topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class ShowLoveListener implements View.OnClickListener {
    final ActivityHelp activity;

    ShowLoveListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.show_love);
    }
}
