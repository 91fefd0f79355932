/*
 * Holds static image-loading settings and forwards sound-cache lookups to the SoundCache
 * singleton, so callers can get a temporary voice file or a cached sound descriptor for a URL.
 */
package com.torbevio.love.api;

import java.io.File;
import java.io.FileDescriptor;

import com.torbevio.love.cache.SoundCache;

public class CacheSettings {

	private static final String TAG = CacheSettings.class.getSimpleName();

	public static int imageTimeout = 60;

	public static int imageRetryCount = 3;

	public static File getTempVoiceFile() {
		return SoundCache.getInstance().getTempVoiceFile();
	}
	
	public static FileDescriptor getCacheFile(String fileUrl){
		return SoundCache.getInstance().loadSound(fileUrl);
	}
}
