package com.torbevio.love.common.audio;

import com.torbevio.love.common.media.PlaybackListener;

/**
 * PlaybackListener under the names the love-profess page uses: the total time comes as the maximum
 * progress, and the stop as completion.
 */
public interface PlayProgressListener extends PlaybackListener {
	void onMaxProgress(int max);

	void onComplete();

	default void onStart(int totalTime) {
		onMaxProgress(totalTime);
	}

	default void onStop() {
		onComplete();
	}
}
