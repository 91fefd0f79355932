/*
 * Stops playback when the stop button is tapped; PlayListener shows that button while a voice is
 * playing.
 */
package com.torbevio.love.module.lovevoice;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final ActivityLoveVoice activity;

    StopClickListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.player.stop();
    }
}
