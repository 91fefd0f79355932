package com.torbevio.love.common.cache;

import android.content.Context;
import android.os.Environment;

import com.torbevio.love.common.util.HexUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheUtils {

	/**
	 * A directory under the external cache dir when external storage is mounted, else under the
	 * internal cache dir.
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			base = context.getExternalCacheDir();
		}
		if (base == null) {
			base = context.getCacheDir();
		}
		return new File(base, uniqueName);
	}

	public static long getUsableSpace(File path) {
		return path.getUsableSpace();
	}

	/** The MD5 hex of key, or its hashCode when MD5 is not available. */
	public static String hashKeyForDisk(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return HexUtil.toHex(digest.digest(key.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(key.hashCode());
		}
	}
}
