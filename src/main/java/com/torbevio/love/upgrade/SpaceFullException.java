/*
 * Extends IOException so ApkDownloadTask.download catches it and maps it to ERROR_FULL instead of
 * retrying.
 */
package com.torbevio.love.upgrade;

import java.io.IOException;

/**
 * 存储空间不足
 */
@SuppressWarnings("serial")
public class SpaceFullException extends IOException {
	final ApkDownloadTask task;

	public SpaceFullException(ApkDownloadTask task, String message) {
		super(message);
		this.task = task;
	}
}
