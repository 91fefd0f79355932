/*
 * Each play call first stops any current playback, then prepares a new MediaPlayer synchronously
 * and keeps it in player once started. The object posts itself on a main-thread Handler to poll
 * the position, and a null player ends that loop. Completion, stop and release all end in stop, so
 * onStop comes once per playback.
 */
package com.torbevio.love.common.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.torbevio.love.common.util.Logger;

import java.io.FileDescriptor;

/**
 * Plays one voice file at a time and reports its progress every 100 ms.
 */
public class PageTracker implements MediaPlayer.OnCompletionListener, Runnable {
	private static final String TAG = "PageTracker";
	private static final int PROGRESS_INTERVAL = 100;

	private final PlaybackListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer player;

	public PageTracker(PlaybackListener listener) {
		this.listener = listener;
	}

	public void play(String path) {
		stop();
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(path);
			start(mp);
		} catch (Exception e) {
			Logger.logException(e);
			mp.release();
		}
	}

	public void play(FileDescriptor fd) {
		stop();
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(fd);
			start(mp);
		} catch (Exception e) {
			Logger.logException(e);
			mp.release();
		}
	}

	private void start(MediaPlayer mp) throws Exception {
		mp.setOnCompletionListener(this);
		mp.prepare();
		mp.start();
		// Set only after start succeeds, so a failed prepare leaves player null and no onStop
		// follows.
		player = mp;
		listener.onStart(mp.getDuration());
		handler.postDelayed(this, PROGRESS_INTERVAL);
	}

	@Override
	public void run() {
		if (player != null) {
			listener.onProgress(player.getCurrentPosition());
			handler.postDelayed(this, PROGRESS_INTERVAL);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.debug(TAG, "onCompletion");
		stop();
	}

	/** Stops the current playback, if any, and reports onStop. */
	public void stop() {
		handler.removeCallbacks(this);
		if (player != null) {
			MediaPlayer mp = player;
			// Cleared before stopping so a re-entrant stop from the listener or completion finds
			// nothing to do and the progress loop ends.
			player = null;
			try {
				mp.stop();
			} catch (IllegalStateException e) {
				Logger.logException(e);
			}
			mp.release();
			listener.onStop();
		}
	}

	public void release() {
		stop();
	}
}
