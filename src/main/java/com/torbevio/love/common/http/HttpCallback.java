/*
 * Receives an asynchronous request's outcome: failure, or the 200 body.
 */
package com.torbevio.love.common.http;

public interface HttpCallback {
	public void onFailure();
	public void onSuccess(String result);
}
