/*
 * Holds one shared, pooled Apache HTTP client and uses it to POST form or JSON data and to fetch
 * files from a byte offset. getInstance lazily builds the singleton, whose constructor sets up the
 * client once. postForm and postJson turn their input into a UTF-8 entity and pass it to
 * postEntity. postEntity makes a single attempt and returns the body of a 200 response, or null
 * otherwise. getRange hands the raw response to the caller, and closeIdleConnections trims the
 * pool.
 */
package com.torbevio.love.common.http;

import com.torbevio.love.AppConfig;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.common.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 封装底层向后台服务器发起网络请求的逻辑
 */
public class HttpDownloader {

	/**
	 * Created on the first getInstance call, which is synchronized so concurrent first calls
	 * cannot build two instances.
	 */
	private static HttpDownloader instance;

	private String tag = HttpDownloader.class.getSimpleName();

	/**
	 * Shared by every request made through the singleton; its thread-safe connection manager lets
	 * several threads use it at once.
	 */
	private HttpClient client;

	public static synchronized HttpDownloader getInstance() {
		if (null == instance) {
			instance = new HttpDownloader();
		}

		return instance;
	}

	private HttpDownloader() {
		client = createHttpClient();
	}

	private HttpClient createHttpClient() {
		final HttpParams httpParams = new BasicHttpParams();
		// Stale checking tests a pooled connection before reuse; connect and socket timeouts are
		// 10 s each.
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, true);
		HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		// Redirects are not followed, so a 3xx answer reaches postEntity as a non-200 status and
		// yields null.
		HttpClientParams.setRedirecting(httpParams, false);

		// Allows up to 20 connections per host route and 1000 in total. A caller waits up to 10 s
		// for a free pooled connection.
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);

		connPerRoute.setDefaultMaxPerRoute(20);

		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);
		ConnManagerParams.setTimeout(httpParams, 10 * 1000);
		ConnManagerParams.setMaxTotalConnections(httpParams, 1000);

		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		HttpProtocolParams.setUserAgent(httpParams, "Apache-HttpClient/Android");
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Plain http on port 80 and https on port 443 with the default SSL socket factory; no
		// other schemes are registered.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

		return new DefaultHttpClient(cm, httpParams);
	}

	/**
	 * 向服务器发送表单类请求
	 * 
	 * @param url
	 *            请求URL
	 * @param params
	 *            URL参数Map
	 * @return 返回内容
	 */
	public String postForm(String url, Map params) {

		Logger.i(tag, "REQUEST URL=" + url);

		// Each map entry becomes one form field. Keys are iterated as Strings, and values go
		// through String.valueOf, so a null value is sent as the text null. A null map gives an
		// empty form.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			Set<String> keySet = params.keySet();
			for (String key : keySet) {
				Object o = params.get(key);
				pairs.add(new BasicNameValuePair(key, String.valueOf(o)));// 将key和value封装为一个参数对象，并且添加到参数集合当中

				Logger.i(tag, "PARAM=[" + key + "=" + o + "]");
			}
		}

		// If UTF-8 encoding fails, the entity stays null and postEntity sends the POST with no
		// body.
		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(pairs, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.printStackTrace(e);
		}

		return postEntity(url, entity);
	}

	/**
	 * 向服务器发送标准JSON格式的数据流请求
	 * 
	 * @param url
	 *            请求URL
	 * @param obj
	 *            数据流Object
	 * @return 返回内容
	 */
	public String postJson(String url, JSONObject obj) {

		// obj must not be null, since toString is called on it before anything else.
		String json = obj.toString();
		Logger.i(tag, "REQUEST URL=" + url);
		Logger.i(tag, "PARAM=" + json);

		StringEntity entity = null;
		try {
			entity = new StringEntity(json, "UTF-8");
		} catch (UnsupportedCharsetException e) {
			Logger.printStackTrace(e);
		}

		return postEntity(url, entity);
	}

	/**
	 * Makes exactly one attempt with the shared client. It returns the response body, decoded as
	 * UTF-8, for status 200. It returns null for any other status, for a 200 with no entity, or on
	 * any exception. Non-200 statuses and exceptions are logged and passed to reportError.
	 */
	private String postEntity(String url, HttpEntity requestEntity) {

		// 先设置返回结果为null
		String result = null;
		int retryTime = 0;

		try {

			HttpPost post = new HttpPost(url);

			// 设置请求参数
			if (null != requestEntity) {
				post.setEntity(requestEntity);
			}

			// 执行发送HTTP请求
			HttpResponse response = client.execute(post);

			// 获取返回码
			final int statusCode = response.getStatusLine().getStatusCode();

			// 判断：如果是成功的返回码
			if (HttpStatus.SC_OK == statusCode) {

				// 读取返回数据
				final HttpEntity responseEntity = response.getEntity();
				if (responseEntity != null) {
					result = EntityUtils.toString(responseEntity, "UTF-8");
					// Consumes what is left of the entity so its connection goes back to the pool.
					responseEntity.consumeContent();
				}

			} else {

				// 只要有回应，就停止网络连接
				retryTime = 1;

				Logger.e(tag, url + " code:" + statusCode + " ERROR!");
				System.out.println("statusCode="+statusCode);
				// Reads the error body into the report text before the request is aborted.
				reportError(url + " code:" + statusCode + " ERROR!\n response = "
						+ EntityUtils.toString(response.getEntity()));
				post.abort();
			}

		} catch (IOException e) {
			retryTime++;
			Logger.e(tag, url + " ERROR! " + e.getMessage());
			System.out.println("Http IOException="+e.toString());
			reportError(url + " ERROR! " + e.getMessage());

		} catch (Exception e) {
			retryTime++;
			Logger.e(tag, url + " ERROR! " + e.getMessage());
			System.out.println("Http Exception="+e.toString());
			reportError(url + " ERROR! " + e.getMessage());

		}

		Logger.i(tag, "RESPONSE, URL=" + url);
		Logger.i(tag, "CONTENT=" + (StringUtil.isEmpty(result) ? "null" : result));

		return result;
	}

	/**
	 * An idle time of 0 ms closes every connection currently idle in the pool.
	 */
	public void closeIdleConnections() {
		client.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
	}

	/**
	 * Called by requestWithRetry and postEntity with the URL plus status, body or exception text.
	 */
	public static void reportError(String url) {
		if (AppConfig.pushEnabled) {
		}
	}

	/**
	 * 根据断点开始下载
	 * 
	 * @param fileUrl
	 *            检测的URL
	 * @param range
	 *            下载点
	 * @return 断点位置以后的内容
	 */
	public HttpResponse getRange(String fileUrl, long range) {
		// Returns null only when execute throws IOException. Otherwise the caller owns the
		// response and must consume its entity to free the pooled connection.
		HttpResponse ret = null;

		HttpGet httpget = new HttpGet(fileUrl);
		// Asks for content from the given offset to the end; for example, range 1024 sends
		// bytes=1024-. A range of 0 or less requests the whole file.
		if (range > 0) {
			httpget.addHeader("Range", "bytes=" + range + "-");
		}

		try {
			ret = client.execute(httpget);
		} catch (IOException e) {
			Logger.e(tag, fileUrl + " execute error :" + e.getMessage());
		}

		return ret;
	}

}
