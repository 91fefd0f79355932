/*
 * Plays short sounds through a SoundPool. loadSound maps a caller's key to the pool's sound id,
 * and playSound looks the key up and plays it at the music stream volume that init read.
 */
package com.torbevio.love.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
	private HashMap soundIds;
	private SoundPool soundPool;
	private Context context;
	int streamVolume;

	public SoundPlayer(Context context) {
		this.context = context;
		init();
	}

	public void init() {
		if (soundPool == null) {
			soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
			soundIds = new HashMap();
		}
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// The volume is read only here, so later changes to the music stream volume take effect
		// only when init runs again.
		streamVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * The caller's key also goes to SoundPool.load as its priority argument.
	 */
	public void loadSound(int resourceId, int key) {
		int soundId = soundPool.load(context, resourceId, key);
		soundIds.put(key, soundId);
	}

	public void playSound(int soundKey, int loop) {
		Integer soundId = (Integer) soundIds.get(soundKey);
		Logger.d("play", "start");
		soundPool
				.play(soundId, streamVolume, streamVolume, 1, loop, 1);
	}
}
