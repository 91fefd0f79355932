/*
 * Sends taps on the screen's back button to ActivityLoveVoice.handleBackPress, which may ask to
 * save before closing.
 */
package com.torbevio.love.module.lovevoice;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActivityLoveVoice activity;

    BackClickListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}
