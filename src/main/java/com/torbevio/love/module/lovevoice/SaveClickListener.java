/*
 * Uploads or sends the recording when ok is tapped, keeping the screen open afterwards because
 * finishSelf is false.
 */
package com.torbevio.love.module.lovevoice;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final ActivityLoveVoice activity;

    SaveClickListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadVoice(false);
    }
}
