/*
 * Click listener for the other-questions help row; each tap asks ActivityHelp to open the
 * R.id.other_question topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class OtherQuestionListener implements View.OnClickListener {
    final ActivityHelp activity;

    OtherQuestionListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.other_question);
    }
}
