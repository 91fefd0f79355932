/*
 * Holds the settings for one disk cache: a directory resolved from a context and a name, a size
 * limit in bytes, and flags that enable the disk and open the cache at construction.
 */
package com.torbevio.love.cache;

import android.content.Context;

import com.torbevio.love.common.cache.CacheUtils;

import java.io.File;

public class DiskCacheConfig {

	public File directory;
	/**
	 * 10485760 bytes is 10 × 1024 × 1024, or 10 MiB.
	 */
	public int maxSize = 10485760;
	public boolean diskEnabled = true;
	public boolean initOnCreate = true;
	

	public DiskCacheConfig(Context context, String dirName) {
		super();
		directory = CacheUtils.getDiskCacheDir(context, dirName);
		
	}

	

}
