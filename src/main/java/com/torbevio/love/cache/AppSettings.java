package com.torbevio.love.cache;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.cache.CacheUtils;

import java.io.File;

/**
 * Where a photo taken by the camera is written, and where the photo to upload is kept.
 */
public class AppSettings {

	private final File captureDir;

	public AppSettings() {
		captureDir = CacheUtils.getDiskCacheDir(LoveApplication.getInstance(), "capture");
		captureDir.mkdirs();
	}

	public String getCaptureUriPath() {
		return new File(captureDir, "camera.jpg").getAbsolutePath();
	}

	public String getCaptureFilePath() {
		return new File(captureDir, "upload.jpg").getAbsolutePath();
	}
}
