/*
 * Receives an upload's status code and the url the server returned for the file.
 */
package com.torbevio.love.api;

public interface UploadResultListener {
	void onResult(int statusCode, String filename);
}
