package com.torbevio.love.common.media;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.torbevio.love.api.CacheSettings;
import com.torbevio.love.common.util.Logger;

import java.io.File;

/**
 * Records an AMR voice file into CacheSettings.getTempVoiceFile(). It ticks every second and stops by
 * itself at maxSecond. minSecond is only logged; the caller checks the duration itself.
 */
public class VoiceRecorder implements Runnable {
	private static final String TAG = "VoiceRecorder";

	private final int minSecond;
	private final int maxSecond;
	private final VoiceRecorderListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaRecorder recorder;
	private File file;
	private int second;

	public VoiceRecorder(Activity activity, int minSecond, int maxSecond,
			VoiceRecorderListener listener) {
		this.minSecond = minSecond;
		this.maxSecond = maxSecond;
		this.listener = listener;
	}

	public void start() {
		if (recorder != null) {
			return;
		}
		second = 0;
		file = CacheSettings.getTempVoiceFile();
		MediaRecorder mr = new MediaRecorder();
		try {
			mr.setAudioSource(MediaRecorder.AudioSource.MIC);
			mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mr.setOutputFile(file.getAbsolutePath());
			mr.prepare();
			mr.start();
		} catch (Exception e) {
			Logger.logException(e);
			mr.release();
			listener.onError(second);
			return;
		}
		recorder = mr;
		listener.onStart();
		handler.postDelayed(this, 1000);
	}

	@Override
	public void run() {
		if (recorder != null) {
			second++;
			listener.onTick(second);
			if (second >= maxSecond) {
				stop();
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	}

	/** Ends the recording and hands on the file, or reports onError when it failed. */
	public void stop() {
		if (finishRecording()) {
			listener.onStop();
			if (file.exists() && file.length() > 0) {
				listener.onFinish(second, file);
			} else {
				listener.onError(second);
			}
		}
	}

	/** Ends the recording and drops the file. */
	public void cancel() {
		if (finishRecording()) {
			file.delete();
			listener.onCancel();
		}
	}

	private boolean finishRecording() {
		handler.removeCallbacks(this);
		if (recorder == null) {
			return false;
		}
		MediaRecorder mr = recorder;
		recorder = null;
		try {
			mr.stop();
		} catch (RuntimeException e) {
			Logger.logException(e);
		}
		mr.release();
		Logger.debug(TAG, "recorded " + second + "s of min " + minSecond + " into " + file);
		return true;
	}
}
