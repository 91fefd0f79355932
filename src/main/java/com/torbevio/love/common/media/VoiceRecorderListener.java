package com.torbevio.love.common.media;

import java.io.File;

/**
 * Callbacks of VoiceRecorder, on the main thread. Times are in whole seconds.
 */
public interface VoiceRecorderListener {
	void onStart();

	void onStop();

	void onTick(int second);

	void onFinish(int second, File file);

	void onCancel();

	void onError(int second);
}
