/*
 * Uploads a recorded voice file as a multipart/form-data POST and turns the server's JSON reply
 * into a status code. uploadVoiceFile and uploadProfessionFile build the same body: text parts for
 * the ids, duration and session key, then the file part and the closing boundary. They differ only
 * in the extra to_user_id field and in which parser reads the reply. Each returns 0 only when the
 * reply's result is 0, and by then the listener has received the returned url. Any exception or
 * other result gives -1, and the calls block on network I/O.
 */
package com.torbevio.love.api;

import android.content.Context;

import com.torbevio.love.common.cache.StreamUtils;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.cache.SoundCache;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUploader {

	private static final String TAG = HttpUploader.class.getSimpleName();

	/**
	 * Parts are written in the order user_id, voice_time, session_key, then the file. The boundary
	 * used in the body must match the one declared in Content-Type, or the server cannot split the
	 * parts.
	 */
	public static int uploadVoiceFile(File file, int user_id, int voice_time,
			String sessionKey, String httpUrl, UploadResultListener listener) {
		HttpURLConnection con = null;
		DataOutputStream dos = null;
		InputStream is = null;
		try {
			URL url = new URL(httpUrl);
			Logger.debug(TAG, "url = " + url.toString());
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");

			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			// With boundary "*****", each part starts with "--*****" and the body ends with
			// "--*****--".
			con.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + "*****");

			StringBuilder fileInfo = new StringBuilder();
			fileInfo.append("--" + "*****" + "\r\n");
			fileInfo.append("Content-Disposition: form-data; name=\"user_id\""
					+ "\r\n" + "\r\n");
			fileInfo.append(user_id + "\r\n");

			fileInfo.append("--" + "*****" + "\r\n");
			fileInfo.append("Content-Disposition: form-data; name=\"voice_time\""
					+ "\r\n" + "\r\n");
			fileInfo.append(voice_time + "\r\n");

			fileInfo.append("--" + "*****" + "\r\n");
			fileInfo.append("Content-Disposition: form-data; name=\"session_key\""
					+ "\r\n" + "\r\n");
			fileInfo.append(sessionKey + "\r\n");

			Logger.debug(TAG, "uploadVoiceFile, info = "
					+ hideSessionKey(fileInfo.toString(), sessionKey));
			// Opening the output stream connects, so every setRequestProperty call must come
			// before this point.
			dos = new DataOutputStream(con.getOutputStream());
			// writeBytes writes only the low eight bits of each char.
			dos.writeBytes(fileInfo.toString());
			dos.writeBytes("--" + "*****" + "\r\n");
			// The part name is the file's bare name, while filename carries File.toString(), which
			// is the path as given.
			dos.writeBytes("Content-Disposition: form-data; name=\""
					+ file.getName() + "\";" + "type=\"file\";" + "filename=\""
					+ file + "\"" + "\r\n");
			dos.writeBytes("\r\n");
			FileInputStream fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int length = -1;
			try {
				// Copies 1024 bytes at a time. An error during the copy is logged and ends the
				// upload with -1.
				while ((length = fis.read(buffer)) != -1) {
					dos.write(buffer, 0, length);
					Logger.debug(TAG, "length =" + length);
				}
				// A CRLF ends the file data, then the boundary with a trailing "--" closes the
				// multipart body.
				dos.writeBytes("\r\n");
				dos.writeBytes("--" + "*****" + "--" + "\r\n");
			} catch (Exception e) {
				Logger.logError(e);
				throw e;
			} finally {
				// The file is closed whether the copy finished or the rethrown exception ended the
				// upload.
				fis.close();
			}
			// After the flush, getInputStream waits for the response. It throws on an HTTP error
			// status, which reaches the outer catch and gives -1.
			dos.flush();

			is = con.getInputStream();
			ByteArrayOutputStream buff = new ByteArrayOutputStream();
			int ch;
			// The bytes are collected and decoded as UTF-8, Android's default charset.
			while ((ch = is.read()) != -1) {
				buff.write(ch);
			}
			dos.close();
			Logger.debug(TAG, "上传成功" + buff.toString().trim());

			if (parseVoiceUploadResult(buff.toString(), listener) == 0) {
				return 0;
			}

		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			// The streams and the connection are released on every path, including after an
			// exception.
			StreamUtils.closeQuietly(dos);
			StreamUtils.closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
		return -1;
	}

	/**
	 * Example: {"result":0,"url":"x"} calls listener.onResult(0, "x") and returns 0. A reply
	 * without a result field also reads as 0 through optInt. Unparsable text returns -1 without
	 * calling the listener. The listener must be non-null whenever result is 0.
	 */
	public static int parseVoiceUploadResult(String response,
			UploadResultListener listener) {
		int result = -1;
		try {
			JSONObject jsonObject = new JSONObject(response);
			result = jsonObject.optInt("result");
			String filename = jsonObject.optString("url");
			Logger.debug(TAG, "result = " + result);
			if (result == 0) {
				listener.onResult(0, filename);
			}
		} catch (JSONException e) {
			Logger.logError(e);
		}
		return result;
	}

	/**
	 * Caches value under key in the shared SoundCache instance.
	 */
	public static void saveValue(final Context c, final String key,
			final String value) {
		SoundCache.getInstance().cacheSound(key, value);
	}

	/**
	 * Sends the same request as uploadVoiceFile with a to_user_id part after user_id;
	 * parseProfessUploadResult reads the reply.
	 */
	public static int uploadProfessionFile(File file, int user_id,
			int to_user_id, int voice_time, String sessionKey, String httpUrl,
			UploadResultListener listener) {
		HttpURLConnection con = null;
		DataOutputStream dos = null;
		InputStream is = null;
		try {
			URL url = new URL(httpUrl);
			Logger.debug(TAG, "url = " + url.toString());
			con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");

			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;"
					+ "boundary=" + "*****");

			StringBuilder fileInfo = new StringBuilder();
			fileInfo.append("--" + "*****" + "\r\n");
			fileInfo.append("Content-Disposition: form-data; name=\"user_id\""
					+ "\r\n" + "\r\n");
			fileInfo.append(user_id + "\r\n");

			fileInfo.append("--" + "*****" + "\r\n");
			fileInfo.append("Content-Disposition: form-data; name=\"to_user_id\""
					+ "\r\n" + "\r\n");
			fileInfo.append(to_user_id + "\r\n");

			fileInfo.append("--" + "*****" + "\r\n");
			fileInfo.append("Content-Disposition: form-data; name=\"voice_time\""
					+ "\r\n" + "\r\n");
			fileInfo.append(voice_time + "\r\n");

			fileInfo.append("--" + "*****" + "\r\n");
			fileInfo.append("Content-Disposition: form-data; name=\"session_key\""
					+ "\r\n" + "\r\n");
			fileInfo.append(sessionKey + "\r\n");

			Logger.debug(TAG, "uploadProfessFile, info = "
					+ hideSessionKey(fileInfo.toString(), sessionKey));
			dos = new DataOutputStream(con.getOutputStream());
			dos.writeBytes(fileInfo.toString());
			dos.writeBytes("--" + "*****" + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\""
					+ file.getName() + "\";" + "type=\"file\";" + "filename=\""
					+ file + "\"" + "\r\n");
			dos.writeBytes("\r\n");
			FileInputStream fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int length = -1;
			try {
				while ((length = fis.read(buffer)) != -1) {
					dos.write(buffer, 0, length);
					Logger.debug(TAG, "length =" + length);
				}
				dos.writeBytes("\r\n");
				dos.writeBytes("--" + "*****" + "--" + "\r\n");
			} catch (Exception e) {
				Logger.logError(e);
				throw e;
			} finally {
				fis.close();
			}
			dos.flush();

			is = con.getInputStream();
			ByteArrayOutputStream buff = new ByteArrayOutputStream();
			int ch;
			while ((ch = is.read()) != -1) {
				buff.write(ch);
			}
			dos.close();
			Logger.debug(TAG, "上传成功" + buff.toString().trim());

			if (parseProfessUploadResult(buff.toString(), listener) == 0) {
				return 0;
			}

		} catch (Exception e) {
			Logger.logError(e);
		} finally {
			StreamUtils.closeQuietly(dos);
			StreamUtils.closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
		return -1;
	}

	/**
	 * Like parseVoiceUploadResult, but on result 0 it also copies the reply's gold field into
	 * IndexMineApi.getIndexMine().gold. This happens after the listener has run.
	 */
	public static int parseProfessUploadResult(String response,
			UploadResultListener listener) {
		int result = -1;
		try {
			JSONObject jsonObject = new JSONObject(response);
			result = jsonObject.optInt("result");
			String filename = jsonObject.optString("url");
			Logger.debug(TAG, "result = " + result);
			if (result == 0) {
				listener.onResult(0, filename);
				IndexMineApi.getIndexMine().gold = jsonObject.optInt("gold");
			}
		} catch (JSONException e) {
			Logger.logError(e);
		}
		return result;
	}

	// 日志中不输出 session_key
	private static String hideSessionKey(String text, String sessionKey) {
		// A null or empty key returns the text unchanged, since replacing an empty string would
		// insert "***" between every character. Otherwise every occurrence is masked; key "abc" in
		// "k=abc" gives "k=***".
		if (sessionKey == null || sessionKey.length() == 0) {
			return text;
		}
		return text.replace(sessionKey, "***");
	}
}
