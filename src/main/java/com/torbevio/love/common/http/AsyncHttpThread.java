/*
 * Runs one HTTP GET or POST on its own thread and reports the outcome through an HttpCallback,
 * retrying failed attempts. HttpClient.requestAsync builds it and calls start. run then loops,
 * making a fresh Apache client for each attempt. It ends once a 200 body has been handed to
 * onSuccess, or after onFailure once the attempts are spent. It mirrors the loop in
 * HttpClient.requestWithRetry but hands results to the callback instead of returning them.
 */
package com.torbevio.love.common.http;

import com.torbevio.love.common.util.Logger;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

class AsyncHttpThread extends Thread {
	final HttpClient helper;
	/**
	 * Compared with GET and POST ignoring case.
	 */
	final String method;
	final String url;
	final String body;
	final HttpCallback callback;
	/**
	 * Total number of attempts; a value of 1 or less still allows one attempt.
	 */
	final int maxRetries;

	AsyncHttpThread(HttpClient client, String method, String url, String body, HttpCallback callback,int maxRetries) {
		this.helper = client;
		this.method = method;
		this.url = url;
		this.body = body;
		this.callback = callback;
		this.maxRetries = maxRetries;
	}

	@Override
	public void run() {

		// retryTime is bumped before each attempt, so after attempt n it equals n+1. With
		// maxRetries 3, the third failure sees 4 > 3 and gives up, making three attempts in all.
		int retryTime = 1;
		while (true) {
			Logger.d(HttpClient.tag, "getDataByHttp, retryTime = " + retryTime);
			retryTime++;
			// A new client for every attempt, shut down in the finally block, so no connection
			// outlives its attempt.
			org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();

			HttpUriRequest httpUriRequest = null;

			if ("GET".equalsIgnoreCase(method)) {
				// GET METHOD
				httpUriRequest = new HttpGet(url);
				// Connect and read timeouts are both 15000 ms, so each phase of one attempt can
				// block for up to that long.
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
						15000);
			} else if ("POST".equalsIgnoreCase(method)) {
				// POST METHOD
				Logger.d(HttpClient.tag, "getDataByHttp, type = " + method);
				HttpPost httpPost = new HttpPost(url);
				try {
					httpPost.setEntity(new StringEntity(body, "UTF-8"));
					httpClient.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
					httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
							15000);
				} catch (UnsupportedCharsetException e) {
					Logger.printStackTrace(e);
				}
				httpUriRequest = httpPost;
			}

			try {
				HttpResponse response = httpClient.execute(httpUriRequest);

				int statusCode = response.getStatusLine().getStatusCode();
				Logger.d(HttpClient.tag, "getDataByHttp, statusCode = " + statusCode);
				if (statusCode == 200) {

					// Just read the response as a string
					HttpEntity entity = response.getEntity();
					callback.onSuccess(EntityUtils.toString(entity));
				}else{
					// A non-200 status is turned into an exception so it takes the same retry path
					// as a network error.
					throw new IOException("HTTP response code: " + statusCode);
				}
				// If everything went ok, exit the loop
				break;
			} catch (Exception e) {
				// If a temporary network error occurs, we want to try calling
				// the server again
			    Logger.printStackTrace(e);
			    // If we've tried enough times, give up and report the failure
				if (retryTime > maxRetries) {
					// Once attempts are spent, logs a message formatted with maxRetries and
					// reports failure. Otherwise the loop retries at once, with no pause.
					Logger.d(
							HttpClient.tag,
							String.format(
									"\u7f51\u7edc\u8fde\u63a5%d\u540e\uff0c\u65e0\u6cd5\u83b7\u53d6\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u95ee\u9898",
									maxRetries));
					callback.onFailure();
					break;
				}
			} finally {
				// Runs on success, retry and give-up alike, since finally executes before the
				// break leaves the loop.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
