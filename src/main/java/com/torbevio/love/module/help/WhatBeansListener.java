/*
 * Click listener for the beans help row; each tap asks ActivityHelp to open the R.id.what_beans
 * topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class WhatBeansListener implements View.OnClickListener {
    final ActivityHelp activity;

    WhatBeansListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.what_beans);
    }
}
