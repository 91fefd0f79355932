/*
 * Wraps a DiskLruCache.Editor handed out by DiskCache.edit; callers write the entry's values
 * through newOutputStream, then end the edit with commit or abort.
 */
package com.torbevio.love.common.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.OutputStream;

public class CacheEditor {
	private final DiskLruCache.Editor editor;

	CacheEditor(DiskLruCache.Editor editor) {
		this.editor = editor;
	}

	public OutputStream newOutputStream(int index) throws IOException {
		return editor.newOutputStream(index);
	}

	public void commit() throws IOException {
		editor.commit();
	}

	public void abort() throws IOException {
		editor.abort();
	}
}
