package com.torbevio.love.common.cache;

import com.torbevio.love.common.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StreamUtils {
	private static final String TAG = "StreamUtils";
	private static final int IO_BUFFER_SIZE = 8 * 1024;

	/** Writes the body of url to out and closes out; true when the whole body was copied. */
	public static boolean downloadUrlToStream(String urlString, OutputStream out) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(urlString).openConnection();
			return copy(new BufferedInputStream(connection.getInputStream(), IO_BUFFER_SIZE), out);
		} catch (IOException e) {
			Logger.error(TAG, "downloadUrlToStream - " + e);
			closeQuietly(out);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Writes the file to out and closes out; true when the whole file was copied. */
	public static boolean copyFileToStream(String fileName, OutputStream out) {
		try {
			return copy(new BufferedInputStream(new FileInputStream(fileName), IO_BUFFER_SIZE), out);
		} catch (IOException e) {
			Logger.error(TAG, "copyFileToStream - " + e);
			closeQuietly(out);
			return false;
		}
	}

	private static boolean copy(InputStream in, OutputStream out) throws IOException {
		BufferedOutputStream bos = new BufferedOutputStream(out, IO_BUFFER_SIZE);
		try {
			byte[] buffer = new byte[IO_BUFFER_SIZE];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bos.write(buffer, 0, n);
			}
			return true;
		} finally {
			in.close();
			bos.close();
		}
	}

	/** Closes c when it is not null; a failure to close is only logged. */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			Logger.error(TAG, "closeQuietly - " + e);
		}
	}
}
