/*
 * Receives upload start and completion events. Completion gets the local file path, the server URL
 * and the server id.
 */
package com.torbevio.love.api;

public interface UploadCallback {
	void onUploadStart();

	void onUploadDone(final String localPath, String newUrl, String id);
}
