/*
 * Downloads an upgrade APK in the background with resumable HTTP range requests. download names a
 * .tmp file and an .apk file from the package name plus version, resumes from the temporary file's
 * length, and retries up to MAX_RETRIES times. Each attempt appends the response body to the .tmp
 * file and renames it to the .apk once fully read. The result code reaches handleResult on the
 * main thread, which turns it into a DownloadCallback call; startPosition, downloadedSize and
 * contentLength carry over between attempts.
 */
package com.torbevio.love.upgrade;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.torbevio.love.common.http.HttpDownloader;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

public class ApkDownloadTask extends AsyncTask<Void, Integer, Integer> {
	private static final String TAG = ApkDownloadTask.class.getSimpleName();

	/** 最大尝试次数 */
	public static int MAX_RETRIES = 3;

	final static int DOWNLOAD_OK = 0;

	final static int ERROR_RESPONSE = 2;

	final static int ERROR_NET = 3;

	final static int ERROR_FULL = 4;

	final static int ERROR_CANCEL = 6;

	/** 用户传入参数数据 */
	private VersionInfo task;

	private DownloadCallback listener;

	private Context context;

	private String dirName;

	private long startPosition = 0L;

	/**
	 * Bytes present in the temporary file, counting earlier runs; it becomes the next
	 * startPosition after a failed attempt.
	 */
	private long downloadedSize = 0L;

	private long contentLength = 0L;

	private int percent;

	private HttpResponse response = null;

	private File apkFile = null;

	private File tmpFile = null;

	private HttpDownloader client;

	public ApkDownloadTask(Context context, VersionInfo task, String dirName,
			DownloadCallback listener) {
		this.context = context;
		this.task = task;
		this.dirName = dirName;
		this.listener = listener;
		this.client = HttpDownloader.getInstance();
	}

	/**
	 * Uses dirName on the SD card when one is mounted, otherwise the app's private files
	 * directory, which is also where writeContent's openFileOutput writes in that case.
	 */
	public File getDownloadDir() {
		File dir = null;
		if (NetworkUtil.isSdCardMounted()) {
			dir = new File(NetworkUtil.getSdCardPath(), dirName);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} else {
			dir = context.getFilesDir();
		}
		return dir;
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		return download(arg0);
	}

	@Override
	public void onPostExecute(Integer result) {
		handleResult(result);
	}

	protected Integer download(Void... arg0) {
		if (this.task.url == null
				|| this.task.url.trim().equals("")) {
			return ERROR_RESPONSE;
		}

		prepareFiles();
		notifyStarted();
		for (int i = 0; i < MAX_RETRIES; i++) {
			if (isCancelled()) {
				Logger.info(TAG, "isCancelled()");
				break;
			}
			// A finished .apk, from an earlier run or from the previous attempt's rename, ends the
			// loop with success.
			if (this.apkFile.exists()) {
				Logger.info(TAG, "DOWNLOAD_OK");
				return DOWNLOAD_OK;
			}
			try {
				Logger.info(TAG, "connectApk");
				if (fetchResponse(this.task.url,
						this.startPosition)) {
					Logger.info(TAG, "downloadFile");
					writeContent();
				}
			} catch (IllegalStateException e) {
				Logger.info(TAG, "IllegalStateException");
				return ERROR_RESPONSE;
			} catch (UnknownHostException e) {
				Logger.info(TAG, "UnknownHostException");
				return ERROR_NET;
			} catch (IOException e) {
				Logger.info(TAG, "IOException");
				// SpaceFullException is also an IOException, so it is told apart here and not
				// retried. Any other I/O error rewinds startPosition to the bytes already written:
				// with 3000 bytes written when it broke, the next attempt requests from 3000.
				if (e instanceof SpaceFullException) {
					Logger.info(TAG, "SpaceFullException");
					return ERROR_FULL;
				} else {
					resetPosition();// for next continuous try
				}
			}
		}
		if (this.apkFile.exists()) {
			Logger.info(TAG, "apkFile.exists()");
			return DOWNLOAD_OK;
		}
		if (isCancelled()) {
			return ERROR_CANCEL;
		}
		Logger.info(TAG, "ERROR_NET");
		return ERROR_NET;
	}

	private void notifyStarted() {
		this.listener.onStarted(task);
	}

	private void prepareFiles() {
		String apkFileName = task.packageName + task.verName + ".apk";
		String tmpFileName = task.packageName + task.verName + ".tmp";

		File downloadDir = getDownloadDir();

		apkFile = new File(downloadDir, apkFileName);
		tmpFile = new File(downloadDir, tmpFileName);

		if (tmpFile.exists()) {
			this.startPosition = this.tmpFile.length();
			this.contentLength = 0L;
			this.downloadedSize = this.startPosition;
		}
	}

	private void resetPosition() {
		this.startPosition = this.downloadedSize;
		this.contentLength = 0L;
	}

	public void handleResult(Integer result) {
		// ERROR_RESPONSE and ERROR_CANCEL have no case, so they reach no callback; Android calls
		// onCancelled instead of onPostExecute for a cancelled task.
		switch (result) {
		case DOWNLOAD_OK:
			Logger.info(TAG, "onDownloadCompleted");
			listener.onCompleted(task, apkFile.getAbsolutePath());
			break;
		case ERROR_NET:
			listener.onNetworkError(task);
			break;
		case ERROR_FULL:
			listener.onSpaceFull(task);
			break;
		}
	}

	private boolean fetchResponse(String url, long start) {
		if (isCancelled() || url == null) {
			return false;
		}

		boolean success = false;
		response = requestRange(url, start);
		if (response != null) {
			switch (response.getStatusLine().getStatusCode()) {
			case HttpStatus.SC_OK: // 200
				// A 200 reply to a ranged request means the server sent the whole file, so the
				// partial file is deleted and the offsets reset to 0; the case then falls through
				// to 206 and counts as success. Any other status returns false, and the loop tries
				// again without changing offsets.
				if (start > 0) {
					tmpFile.delete();
					this.startPosition = 0L;
					this.downloadedSize = 0L;
				}
			case HttpStatus.SC_PARTIAL_CONTENT: // 206
				success = true;
			}
		}
		return success;
	}

	public HttpResponse requestRange(String url, long start) {
		return client.getRange(url, start);
	}

	private void writeContent() throws IOException {
		OutputStream os = null;
		if (response.getEntity() != null) {
			FileOutputStream fos = null;
			InputStream is = null;
			try {
				long availableBytes = 0;
				if (NetworkUtil.isSdCardMounted()) {
					fos = new FileOutputStream(tmpFile, true);
					availableBytes = getExternalAvailableBytes();
				} else {
					fos = context.openFileOutput(tmpFile.getName(),
							Context.MODE_APPEND);
					availableBytes = getInternalAvailableBytes();
				}

				// This is the size of this response only, so the space check compares just the
				// bytes still to come against free space.
				contentLength = response.getEntity().getContentLength();

				if (contentLength > availableBytes) {
					throw new SpaceFullException(this, "Space Full!!");
				}

				is = response.getEntity().getContent();

				os = new BufferedOutputStream(fos);

				int BUFFER_SIZE = 10 * 1024;
				byte[] buffer = new byte[BUFFER_SIZE];
				int length = -1;
				while ((length = is.read(buffer)) != -1) {
					if (isCancelled()) {
						Logger.info(TAG, "isCancelled()");
						break;
					}
					os.write(buffer, 0, length);
					downloadedSize += length;
					// Stops reading once more bytes arrived than contentLength + startPosition
					// allows; a negative contentLength skips the check.
					if (contentLength >= 0 && downloadedSize > contentLength + startPosition) {
						Logger.info(TAG,
										"downloadSize > contentLength + mStartPosition");
						break;
					}

					// 下载部分最多占进度的80%
					percent = (int) (downloadedSize * 80.0 / (contentLength + startPosition));
					listener.onProgress(task, percent);
					publishProgress(percent);

					os.flush();
					fos.flush();
				}
				// A cancelled read leaves the .tmp in place for a later resume; only a finished
				// read is renamed to the .apk.
				if (isCancelled()) {
					listener.onCancelled(task);
				} else {
					Logger.info(TAG, "renameTo " + apkFile);
					tmpFile.renameTo(apkFile);
				}
			} finally {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.flush();
					os.close();

					fos.flush();
					fos.close();
				} else if (fos != null) {
					fos.close();
				}
			}
		}
	}

	private long getExternalAvailableBytes() {
		long externalAvailableBytes = 0;
		String externalStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Free bytes are available blocks times block size; 0 is returned when external
			// storage is not mounted.
			externalAvailableBytes = availableBlocks * blockSize;
		}
		return externalAvailableBytes;
	}

	private long getInternalAvailableBytes() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

}
