package com.torbevio.love.common.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * The disk cache that SoundCache uses: a thin wrapper over DiskLruCache.
 */
public class DiskCache {
	private final DiskLruCache cache;

	private DiskCache(DiskLruCache cache) {
		this.cache = cache;
	}

	public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize)
			throws IOException {
		return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
	}

	/** Null when there is no readable entry under key. */
	public CacheSnapshot get(String key) throws IOException {
		DiskLruCache.Snapshot snapshot = cache.get(key);
		return snapshot == null ? null : new CacheSnapshot(snapshot);
	}

	/** Null when another edit of key is in progress. */
	public CacheEditor edit(String key) throws IOException {
		DiskLruCache.Editor editor = cache.edit(key);
		return editor == null ? null : new CacheEditor(editor);
	}

	public boolean isClosed() {
		return cache.isClosed();
	}
}
