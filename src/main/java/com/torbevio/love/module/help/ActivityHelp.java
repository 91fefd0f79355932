/*
 * Help list screen whose rows each open one help topic. After the layout is inflated, bindButtons
 * gives each row a listener that calls openHelpItem with that row's own view id. openHelpItem
 * sends the about row to ActivityAbout. Every other id goes to ActivityInfo as the "help_type"
 * extra, and ActivityInfo switches on the same ids to pick its text.
 */
package com.torbevio.love.module.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.view.ActivityBase;

/**
 * Help list  帮助
 */

public class ActivityHelp extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_help_activity_help);
        //友盟统计，ActivityHelp
        MobclickAgent.onEvent(this, "ActivityHelp");
        /* Back button */
        findViewById(R.id.go_back).setOnClickListener(new HelpBackListener(this));
        // bindButtons must run after setContentView, because findViewById looks the rows up in the
        // inflated layout.
        bindButtons();
    }

    public void bindButtons() {
        findViewById(R.id.xunmi_about).setOnClickListener(new XunmiAboutListener(this));
        findViewById(R.id.how_beautify).setOnClickListener(new HowBeautifyListener(this));
        findViewById(R.id.show_glamour).setOnClickListener(new ShowGlamourListener(this));
        findViewById(R.id.show_love).setOnClickListener(new ShowLoveListener(this));
        findViewById(R.id.help_pay).setOnClickListener(new HelpPayListener(this));
        findViewById(R.id.pay_question).setOnClickListener(new PayQuestionListener(this));
        findViewById(R.id.what_beans).setOnClickListener(new WhatBeansListener(this));
        findViewById(R.id.how_contact).setOnClickListener(new HowContactListener(this));
        findViewById(R.id.other_question).setOnClickListener(new OtherQuestionListener(this));
    }

    /**
     * Lets other screens jump straight to the beautify topic without the list; it builds the same
     * intent that openHelpItem builds for R.id.how_beautify.
     */
    public static void startBeautifyHelp(Activity activity) {
        Intent startIntent = new Intent(activity, ActivityInfo.class);
        startIntent.putExtra("help_type", R.id.how_beautify);
        activity.startActivity(startIntent);
    }

    void openHelpItem(int id) {
        switch (id) {
            case R.id.xunmi_about:
            {
                Intent startIntent = new Intent(this, ActivityAbout.class);
                startActivity(startIntent);
            }
            break;

            // Any id not handled above opens ActivityInfo, including an id that ActivityInfo has
            // no case for; that screen then shows an empty title.
            default:
            {
                Intent startIntent = new Intent(this, ActivityInfo.class);
                startIntent.putExtra("help_type", id);
                startActivity(startIntent);
                break;
            }
        }
    }
}
