/*
 * Keeps sound data in a disk LRU cache keyed by a hash of the URL and hands entries back as file
 * descriptors. The shared instance uses the love/soundcache directory. initDiskCache opens the
 * cache and clears pending, and loadSound and cacheSound wait on lock until that has happened. On
 * a miss, loadSound downloads over HTTP while cacheSound copies a local file in. Both write one
 * value at index 0 and commit or abort by whether the copy succeeded.
 */
package com.torbevio.love.cache;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.cache.CacheEditor;
import com.torbevio.love.common.cache.CacheSnapshot;
import com.torbevio.love.common.cache.CacheUtils;
import com.torbevio.love.common.cache.DiskCache;
import com.torbevio.love.common.cache.StreamUtils;
import com.torbevio.love.common.util.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class SoundCache extends LoveCacheKeys {
	private static final String TAG = SoundCache.class.getSimpleName();

	private static SoundCache instance;

	private DiskCache diskCache;
	private DiskCacheConfig config;
	/**
	 * Guards diskCache and pending. Threads waiting in loadSound and cacheSound are woken by
	 * notifyAll in initDiskCache.
	 */
	private final Object lock = new Object();
	/**
	 * Stays true until initDiskCache runs. With initOnCreate false and no later initDiskCache
	 * call, loadSound and cacheSound wait indefinitely.
	 */
	private boolean pending = true;

	public SoundCache(DiskCacheConfig config) {
		super();
		setConfig(config);
	}

	/**
	 * Builds the shared instance on first call. Synchronized on the class, so concurrent first
	 * calls create one instance.
	 */
	public synchronized static SoundCache getInstance() {
		if (null == instance) {
			DiskCacheConfig config = new DiskCacheConfig(LoveApplication.getInstance(), "love/soundcache");
			instance = new SoundCache(config);
		}
		Logger.debug(TAG, "getInstance, mDataSound = " + instance);
		return instance;
	}

	private void setConfig(DiskCacheConfig config) {
		this.config = config;
		if (config.initOnCreate)
			initDiskCache();
	}

	public void initDiskCache() {
		synchronized (lock) {
			// Opens only when there is no cache or the previous one was closed, so repeated calls
			// keep an open cache.
			if (diskCache == null || diskCache.isClosed()) {
				File diskCacheDir = config.directory;
				if (config.diskEnabled && diskCacheDir != null) {
					if (!diskCacheDir.exists())
						diskCacheDir.mkdirs();
					long usableSpace = CacheUtils.getUsableSpace(diskCacheDir);
					// For example, with 8 MB usable and the 10 MiB default, nothing is opened,
					// diskCache stays null and every load returns null.
					if (usableSpace > config.maxSize) {
						try {
							Logger.debug(TAG, "initDiskCache, diskCacheDir = " + diskCacheDir);
							// Uses app version 1 and one value per entry, which matches the index
							// 0 streams used below.
							diskCache = DiskCache.open(diskCacheDir, 1, 1, config.maxSize);
							Logger.debug(TAG, "Disk cache initialized");
						} catch (IOException e) {
							// A failed open clears the directory and leaves diskCache null.
							config.directory = null;
							Logger.error(TAG, "initDiskCache - " + e);
						}
					} else {
						Logger.debug(TAG, "initDiskCache, ImageCache.getUsableSpace(" + diskCacheDir + ") = "
								+ usableSpace);
					}
				}
			}
			Logger.debug(TAG, "initDiskCache, mDiskLruCache = " + diskCache);
			// Cleared on every path, even when no cache opened, so waiters continue and find
			// diskCache null.
			pending = false;
			lock.notifyAll();
		}
	}

	public File getTempVoiceFile() {
		// Uses a fixed file name, so every call returns the same path inside the configured
		// directory.
		File file = new File(config.directory + "/voice.amr");
		Logger.info(TAG, "getTempVoiceFile, file = " + file.getAbsolutePath());
		return file;
	}

	public synchronized FileDescriptor loadSound(final String url) {
		Logger.debug(TAG, "load data = " + url);
		FileDescriptor filedescriptor = null;
		if (url != null && url.startsWith("http://")) {
			final String key = CacheUtils.hashKeyForDisk(url);
			synchronized (lock) {
				while (pending) {
					try {
						// Interrupts are swallowed, and the loop keeps waiting until pending is
						// false.
						lock.wait();
					} catch (InterruptedException e) {
					}
				}
				Logger.debug(TAG, "loadSound, mDiskLruCache = " + diskCache);
				if (diskCache != null) {
					FileInputStream fis = null;
					try {
						CacheSnapshot snapshot = diskCache.get(key);
						if (snapshot == null) {
							// When edit returns null nothing is written, and the second get
							// decides the result.
							CacheEditor editor = diskCache.edit(key);
							if (editor != null) {
								if (StreamUtils.downloadUrlToStream(url, editor.newOutputStream(0))) {
									Logger.debug(TAG, "processBitmap - " + url + ",editor.commit()");
									editor.commit();
								} else {
									Logger.debug(TAG, "processBitmap - " + url + ", editor.abort()");
									editor.abort();
								}
							}
							// Read again after the write; it stays null if the download was
							// aborted.
							snapshot = diskCache.get(key);
						}
						if (snapshot != null) {
							fis = (FileInputStream) snapshot.getInputStream(0);
							// The stream stays open on success because the descriptor is valid
							// only while fis is open.
							filedescriptor = fis.getFD();
						}
						return filedescriptor;
					} catch (IOException e) {
						Logger.error(TAG, "processBitmap - " + e);
						Logger.printStackTrace(e);
					} catch (IllegalStateException e) {
						Logger.error(TAG, "processBitmap - " + e);
						Logger.printStackTrace(e);
					} finally {
						// Closes the stream only when no descriptor is being returned.
						if (filedescriptor == null && fis != null) {
							try {
								fis.close();
							} catch (IOException e) {
							}
						}
					}
				}
				return null;
			}
		}
		return null;

	}

	/**
	 * Copies the local file fileName into the cache under the URL's key unless an entry for that
	 * key already exists. Unlike loadSound, there is no scheme check, and failures are only
	 * logged.
	 */
	public void cacheSound(final String url, final String fileName) {
		final String key = CacheUtils.hashKeyForDisk(url);
		synchronized (lock) {
			while (pending) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
				}
			}
			if (diskCache != null) {
				FileInputStream fis = null;
				FileDescriptor filedescriptor = null;
				try {
					CacheSnapshot snapshot = diskCache.get(key);
					if (snapshot == null) {
						CacheEditor editor = diskCache.edit(key);
						if (editor != null) {
							if (StreamUtils.copyFileToStream(fileName, editor.newOutputStream(0))) {
								editor.commit();
								Logger.debug(TAG, "addFileToHttpDiskCache - " + url + ",editor.commit()");
							} else {
								editor.abort();
								Logger.debug(TAG, "addFileToHttpDiskCache - " + url + ", editor.abort()");
							}
						}
						snapshot = diskCache.get(key);
					}
					// A non-null snapshot means the entry now exists, either from before or from
					// this copy.
					if (snapshot != null) {
						fis = (FileInputStream) snapshot.getInputStream(0);
						filedescriptor = fis.getFD();
						Logger.info(TAG, "addFileToHttpDiskCache - " + url + ", snapshot != null");
					} else {
						Logger.error(TAG, "addFileToHttpDiskCache - " + url + ", snapshot == null");

					}
				} catch (IOException e) {
					Logger.error(TAG, "addFileToHttpDiskCache - " + e);
					Logger.printStackTrace(e);
				} catch (IllegalStateException e) {
					Logger.error(TAG, "addFileToHttpDiskCache - " + e);
					Logger.printStackTrace(e);
				} finally {
					// Always closed here, since nothing is returned to the caller.
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
	}

}
