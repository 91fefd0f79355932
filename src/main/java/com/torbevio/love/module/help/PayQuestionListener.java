/*
 * Click listener for the payment-question help row; each tap asks ActivityHelp to open the
 * R.id.pay_question topic in ActivityInfo.
 */
package com.torbevio.love.module.help;

import android.view.View;

import com.torbevio.love.R;

class PayQuestionListener implements View.OnClickListener {
    final ActivityHelp activity;

    PayQuestionListener(ActivityHelp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpItem(R.id.pay_question);
    }
}
