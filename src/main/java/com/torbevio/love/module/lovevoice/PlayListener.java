/*
 * Shows player events in the activity's views. Start swaps play for stop and sizes the progress
 * bar to the total time, progress moves the bar, and stop hides the bar and brings play back.
 */
package com.torbevio.love.module.lovevoice;

import android.view.View;

import com.torbevio.love.common.media.PlaybackListener;

class PlayListener implements PlaybackListener {
    final ActivityLoveVoice activity;

    PlayListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int totalTime) {
        activity.showPlayingUI(totalTime);
    }

    @Override
    public void onProgress(int progress) {
        activity.playProgress.setProgress(progress);
    }

    @Override
    public void onStop() {
        activity.playProgress.setVisibility(View.GONE);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.stopButton.setVisibility(View.GONE);
    }
}
