/*
 * Turns press and release on the record buttons into recorder start and stop. Pressing first stops
 * any playback, and lifting the finger or cancelling the gesture ends the recording.
 */
package com.torbevio.love.module.lovevoice;

import android.view.MotionEvent;
import android.view.View;

import com.torbevio.love.common.util.Logger;

class RecordTouchListener implements View.OnTouchListener {
    final ActivityLoveVoice activity;

    RecordTouchListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug(ActivityLoveVoice.TAG, "onTouch, start");
                activity.player.stop();
                activity.recorder.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger.debug(ActivityLoveVoice.TAG, "onTouch, end");
                activity.recorder.stop();
                break;
        }
        // Returning false leaves the event unconsumed, so the button still runs its own touch
        // handling.
        return false;
    }
}
