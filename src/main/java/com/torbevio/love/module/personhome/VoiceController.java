/*
 * Wraps a PageTracker that reports back through PlaybackListener. play shows the panel and starts
 * the descriptor, and onStop hides the panel again. Start and progress reports are ignored, and
 * release is passed straight to the player.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.media.PageTracker;
import com.torbevio.love.common.media.PlaybackListener;

import java.io.FileDescriptor;

/**
 * Plays the viewed person's love voice and shows the playing panel while it runs.
 */
class VoiceController implements PlaybackListener {

    private final View panel;
    /**
     * Created with this controller as its listener, so stop reports reach onStop.
     */
    private final PageTracker player = new PageTracker(this);

    VoiceController(View panel) {
        this.panel = panel;
    }

    void show() {
        panel.setVisibility(View.VISIBLE);
    }

    void play(FileDescriptor fd) {
        show();
        player.play(fd);
    }

    void release() {
        player.release();
    }

    @Override
    public void onStart(int totalTime) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onStop() {
        panel.setVisibility(View.GONE);
    }
}
