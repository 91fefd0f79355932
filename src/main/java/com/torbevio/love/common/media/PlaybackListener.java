package com.torbevio.love.common.media;

/**
 * Callbacks of PageTracker, on the main thread. Times are in milliseconds.
 */
public interface PlaybackListener {
	void onStart(int totalTime);

	void onProgress(int progress);

	void onStop();
}
