/*
 * Wraps the DiskLruCache.Snapshot that DiskCache.get returns; getInputStream reads one value of
 * the entry by its zero-based index.
 */
package com.torbevio.love.common.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

public class CacheSnapshot {
	private final DiskLruCache.Snapshot snapshot;

	CacheSnapshot(DiskLruCache.Snapshot snapshot) {
		this.snapshot = snapshot;
	}

	public InputStream getInputStream(int index) {
		return snapshot.getInputStream(index);
	}
}
