/*
 * Shows the about screen, which the help list's first row opens through ActivityHelp.openHelpItem.
 * It inflates the layout, logs an analytics event and hooks the back button.
 */
package com.torbevio.love.module.help;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.view.ActivityBase;

/**
 * About page
 */

public class ActivityAbout extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_help_activity_about);
        //友盟统计，ActivityAbout
        MobclickAgent.onEvent(this, "ActivityAbout");

        /* Back button */
        findViewById(R.id.go_back).setOnClickListener(new AboutBackListener(this));
    }
}
