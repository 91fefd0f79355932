/*
 * Click listener for the glamour help row; each tap asks ActivityHelp to open the
 * R.id.show_glamour topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class ShowGlamourListener implements View.OnClickListener {
    final ActivityHelp activity;

    ShowGlamourListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.show_glamour);
    }
}
