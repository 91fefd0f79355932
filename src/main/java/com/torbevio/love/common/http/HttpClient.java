/*
 * Offers simple blocking GET and POST calls and a callback-based asynchronous POST over Apache
 * HttpClient. The blocking calls go through requestWithRetry, which builds a fresh Apache client
 * per attempt. It returns the 200 body, or an empty string when every attempt fails. requestAsync
 * instead starts an AsyncHttpThread that runs the same loop and reports through an HttpCallback.
 * Failures in the blocking path are passed to HttpDownloader.reportError.
 */
package com.torbevio.love.common.http;

import com.torbevio.love.common.util.Logger;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * The class name hides Apache's HttpClient interface, so that type is written with its full
 * package name below.
 */
public class HttpClient {
	/**
	 * Package-visible so AsyncHttpThread logs under the same tag.
	 */
	static final String tag = HttpClient.class.getSimpleName();
	
	public void postAsync(String url,String body,HttpCallback callback){
		requestAsync(url, body, "POST", 1, callback);
	}
	
	/**
	 * With maxRetries 1, the get and post wrappers make a single attempt.
	 */
	public String get(String url) {
		return requestWithRetry(url, null, "GET", 1);
	}

	public String post(String url, String body) {
		return requestWithRetry(url, body, "POST", 1);
	}

	/**
	 * maxRetries is the total attempt count. For example, 2 gives attempts with retryTime 2 and 3,
	 * and the check 3 > 2 stops after the second failure. The calling thread is blocked for the
	 * whole loop.
	 */
	public static String requestWithRetry(String url, String body, String method,
			int maxRetries) {
		// Stays empty unless a 200 response is read, so callers get an empty string, not null, on
		// failure.
		String result = "";
		int retryTime = 1;
		do {
			Logger.d(tag, "getDataByHttp, retryTime = " + retryTime);
			retryTime++;
			org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();

			HttpUriRequest httpUriRequest = null;

			if ("GET".equalsIgnoreCase(method)) {
				// GET METHOD
				httpUriRequest = new HttpGet(url);
				httpClient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
						15000);
			} else if ("POST".equalsIgnoreCase(method)) {
				// POST METHOD
				Logger.d(tag, "getDataByHttp, type = " + method);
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

			HttpResponse httpResponse = null;

			try {
				httpResponse = httpClient.execute(httpUriRequest);

				int statusCode = httpResponse.getStatusLine().getStatusCode();
				Logger.d(tag, "getDataByHttp, statusCode = " + statusCode);
				if (statusCode == 200) {
					result = EntityUtils.toString(httpResponse.getEntity());
					Logger.d(tag, "getDataByHttp, response = " + result);
					// Leaves the loop at once; the finally block still shuts down this attempt's
					// client first.
					break;
				}
				// A non-200 response is reported with its body and then counts as a failed
				// attempt.
				HttpDownloader
						.reportError(url
								+ " code:"
								+ statusCode
								+ " ERROR!\n response = "
								+ EntityUtils.toString(httpResponse
										.getEntity()));
			} catch (Exception e) {
				HttpDownloader.reportError(url + " ERROR! " + e.getMessage());
				Logger.printStackTrace(e);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

			// Reached only after a failed attempt, since the 200 case breaks out earlier.
			if (retryTime > maxRetries) {
				Logger.d(
						tag,
						String.format(
								"\u7f51\u7edc\u8fde\u63a5%d\u540e\uff0c\u65e0\u6cd5\u83b7\u53d6\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u95ee\u9898",
								maxRetries));
				break;
			}
		} while (true);

		return result;
	}
	
	public void requestAsync(String url,String body,String method,int maxRetries,HttpCallback callback) {
		new AsyncHttpThread(this, method, url, body, callback,maxRetries).start();
	}
}
