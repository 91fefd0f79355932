/*
 * Prepares a picked or captured photo and uploads it as multipart form data. The constructor reads
 * the capture URI and file path from app settings, and for upload type 0 or 1 sets the crop ratio,
 * crop output size and upload URL. Callers decode the cropped image with decodeUri, which turns it
 * upright, then hand it to compressAndUpload. That method writes a JPEG capped near 200 KB to the
 * capture path, shows a cancelable loading dialog and runs UploadTask. UploadTask calls
 * postMultipart in the background and reports to the UploadCallback.
 */
package com.torbevio.love.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.cache.AppSettings;
import com.torbevio.love.common.cache.StreamUtils;
import com.torbevio.love.common.image.BitmapDecoder;
import com.torbevio.love.common.image.BitmapRecycler;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.network.constants.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoUploader {
	/**
	 * Package-private so that UploadTask can log under the same tag.
	 */
	static final String TAG = PhotoUploader.class.getSimpleName();
	private Context context;

	private Uri captureUri = null;
	/**
	 * compressAndUpload writes the JPEG here, and UploadTask uploads it and hands this path to the
	 * callback.
	 */
	String capturePath = null;

	/**
	 * Set to 0 for the head-photo URL and 1 for the album-photo URL. UploadTask also reads it to
	 * pick its messages and to update gold.
	 */
	int type;

	private AppSettings session;
	private String uploadUrl;
	private int aspectX;
	private int aspectY;
	private int outputX;
	private int outputY;

	UploadCallback callback;

	public PhotoUploader(Activity activity, int uploadType, UploadCallback callback) {
		context = activity;
		this.callback = callback;
		this.type = uploadType;

		session = LoveApplication.getInstance()
				.getConfigManager();
		captureUri = Uri.parse("file://" + session.getCaptureUriPath());
		capturePath = session.getCaptureFilePath();

		// Any other type leaves uploadUrl null and every crop value at 0.
		switch (uploadType) {
		case 0:
			// Type 0 uses a square 1:1 crop output at 320x320.
			aspectX = 1;
			aspectY = 1;
			outputX = 320;
			outputY = 320;
			uploadUrl = ApiUrls.uploadHeadPhotoUrl;
			break;
		case 1:
			aspectX = 480;
			aspectY = 800;
			outputX = 480;
			outputY = 800;
			uploadUrl = ApiUrls.uploadAlbumPhotoUrl;
			break;
		default:
			break;
		}
	}

	public void compressAndUpload(Bitmap bitmap) {

		FileOutputStream stream = null;
		File file = new File(getCapturePath());
		try {
			stream = new FileOutputStream(file);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// Quality starts at 80 and drops by 10 while the output is over 200 KB. The KB count
			// uses integer division, so anything under 201 KB passes. For example, 80 giving 350
			// KB, then 70 giving 260 KB, then 60 giving 190 KB writes the result at 60. Once a
			// step would go below 10, one final pass at 10 is kept whatever its size.
			int options = 80;
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
			while (baos.toByteArray().length / 1024 > 200) {
				options -= 10;
				baos.reset();
				if (options < 10) {
					options = 10;
					bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
					break;
				}
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

			}
			baos.writeTo(stream);
			baos.flush();
			baos.close();
			stream.close();
			Logger.debug(TAG, "img options = " + options);
			Logger.debug(TAG, "img length = " + file.length());

		} catch (FileNotFoundException e) {
			Logger.error(e);
		} catch (IOException e) {
			Logger.error(e);
		} finally {
			// Closes the file stream again, quietly, for the case where an exception skipped the
			// close above.
			StreamUtils.closeQuietly(stream);
		}

		// The bitmap is recycled whether or not writing succeeded, so callers must not use it
		// afterwards. The upload starts either way.
		BitmapRecycler.recycle(bitmap);

		final Dialog dialog = AppHelper.showLoading(context, "上传中", true);
		dialog.setOnCancelListener(new UploadCancelListener(this));

		// The dialog serves both as the task's container and as the dialog it dismisses.
		new UploadTask(this, dialog, dialog).execute();
	}

	/**
	 * Sends user_id, session_key and the file at uploadFilePath as three parts of one multipart
	 * POST to uploadUrl. It returns the trimmed UTF-8 reply, or an empty string on any exception.
	 * The boundary is the fixed text *****, so each part opens with --***** and the body ends with
	 * --*****--.
	 */
	public String postMultipart(String uploadFilePath, int userKey, String sessionKey) {
		URL url;
		HttpURLConnection conn = null;
		DataOutputStream ds = null;
		InputStream is = null;
		try {
			url = new URL(uploadUrl);
			Logger.info(TAG, String.format("url = %s; user_id = %d", url.toString(), userKey));

			conn = (HttpURLConnection) url.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestMethod("POST");

			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

			String boundary = "*****";
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			String preKeyReq = "--" + boundary + "\r\n";
			String userId_ = "Content-Disposition: form-data; name=\"user_id\"" + "\r\n" + "\r\n";
			String userIdV = userKey + "\r\n";
			String seKeyRea = "--" + boundary + "\r\n";
			String sessionKey_ = "Content-Disposition: form-data; name=\"session_key\"" + "\r\n" + "\r\n";
			String sessionKeyV = sessionKey + "\r\n";
			ds = new DataOutputStream(conn.getOutputStream());

			// writeBytes keeps only the low byte of each char, so these field values must be
			// ASCII.
			ds.writeBytes(preKeyReq + userId_ + userIdV + seKeyRea + sessionKey_ + sessionKeyV);

			ds.writeBytes("--" + boundary + "\r\n");
			// The file part is named head.jpg for both upload types, and its filename is the full
			// local path.
			ds.writeBytes("Content-Disposition: form-data; name=\"head.jpg\";"
					+ "type=\"file\";filename=\""
					+ uploadFilePath
					+ "\"\r\n");
			 
			// The blank line ends the part headers. The raw file bytes follow.
			ds.writeBytes("\r\n");

			FileInputStream fStream = new FileInputStream(uploadFilePath);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			try {
				// Copies the file in 1 KB chunks.
				while ((length = fStream.read(buffer)) != -1) {
					ds.write(buffer, 0, length);
					 Logger.debug(TAG, "length =" + length);
				}
				ds.writeBytes("\r\n");
				ds.writeBytes("--" + boundary + "--" + "\r\n");

			} catch (Exception e) {
				Logger.error(e);
				// Rethrown so that the outer catch returns an empty string.
				throw e;
			} finally {
				fStream.close();
			}

			ds.flush();

			Logger.debug(TAG, "uploadFile, info = " + ds.toString());

			// The request is sent and the reply awaited when the input stream is read. The reply
			// is decoded as UTF-8.
			is = conn.getInputStream();

			int ch;
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			// Reads the reply one byte at a time until end of stream.
			while ((ch = is.read()) != -1) {
				b.write(ch);
			}

			ds.close();
			Logger.debug(TAG, "上传成功" + b.toString("UTF-8")
					.trim());
			return b.toString("UTF-8")
					.trim();
		} catch (Exception e) {
			Logger.error(e);
			// An empty reply makes UploadTask's JSON parse fail, and it reports that as a failed
			// upload.
			return "";
		} finally {
			StreamUtils.closeQuietly(is);
			StreamUtils.closeQuietly(ds);
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	public Uri getCaptureUri() {
		return captureUri;
	}

	/**
	 * Adds the crop ratio and output size of the current upload type to the crop intent and
	 * returns the same intent.
	 */
	public Intent putCropExtras(Intent mCropIntent) {
		mCropIntent.putExtra("aspectX", aspectX);
		mCropIntent.putExtra("aspectY", aspectY);
		mCropIntent.putExtra("outputX", outputX);
		mCropIntent.putExtra("outputY", outputY);
		return mCropIntent;
	}

	public String getCapturePath() {
		return capturePath;
	}

	/**
	 * Asks for twice the crop output size, for example 640x640 for type 0.
	 */
	public Bitmap decodeUri(Uri cropUri) {
		return decodeUriSized(cropUri, outputX*2, outputY*2);
	}

	/**
	 * When the query yields a cursor, the file path and rotation come from its first media-store
	 * row. Without a cursor, the URI path is decoded and its rotation is read from EXIF. A nonzero
	 * angle then rotates the bitmap.
	 */
	public Bitmap decodeUriSized(Uri cropUri, int reqWidth, int reqHeight) {
		Logger.debug(TAG, "mImageCaptureUri = " + cropUri);
		Cursor cursor = context.getContentResolver()
				.query(cropUri, null, null, null, null);
		Logger.debug(TAG, "cursor = " + cursor);

		Bitmap bitmap = null;
		int angle = 0;
		if (cursor != null) {
			String filePath = null;
			String orientation = null;
			try {
				if (cursor.moveToFirst()) {
					int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					int orientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
					if (dataIndex >= 0) {
						filePath = cursor.getString(dataIndex);
					}
					if (orientationIndex >= 0) {
						orientation = cursor.getString(orientationIndex);
					}
				}
			} finally {
				cursor.close();
			}
			Logger.debug(TAG, "filePath = " + filePath);
			Logger.debug(TAG, "orientation = " + orientation);

			if (filePath != null) {
				bitmap = decodeFileSized(filePath, reqWidth, reqHeight);
				// A missing or empty orientation counts as no rotation.
				if (orientation == null || "".equals(orientation)) {
					angle = 0;
				} else {
					angle = Integer.parseInt(orientation);
				}
			}
		} else {
			angle = readPictureDegree(cropUri.getPath());
			bitmap = decodeFileSized(cropUri.getPath(), reqWidth, reqHeight);
		}

		Logger.debug(TAG, "angle = " + angle);
		if (angle != 0 && bitmap != null) {

			Matrix m = new Matrix();
			int s = bitmap.getWidth();
			int t = bitmap.getHeight();
			m.setRotate(angle);
			try {
				Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, s, t, m, true);
				// createBitmap may return the same bitmap, so the source is recycled only when a
				// new one was made. After an OutOfMemoryError, the unrotated bitmap is returned.
				if (bitmap != bm) {
					Bitmap source = bitmap;
					bitmap = bm;
					BitmapRecycler.recycle(source);
				}
			} catch (OutOfMemoryError e) {
				Logger.debug(TAG, "OutOfMemoryError");
				Logger.error(e);
			}
		}

		return bitmap;
	}

	public Bitmap decodeFileSized(String filePath, int reqWidth, int reqHeight) {
		Logger.debug(TAG, "decodeFile, filePath = " + filePath + ";reqWidth = " + reqWidth + ";reqHeight = " + reqHeight);

		Bitmap bitmap = null;


		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		// inNativeAlloc is set by reflection, so the code still runs where the field is absent.
		// Any failure is logged and decoding continues without it.
		try {
			Field field = BitmapFactory.Options.class.getField("inNativeAlloc");
			field.setBoolean(options, true);
		} catch (IllegalArgumentException e) {
			Logger.error(e);
		} catch (SecurityException e) {
			Logger.error(e);
		} catch (IllegalAccessException e) {
			Logger.error(e);
		} catch (NoSuchFieldException e) {
			Logger.error(e);
		}

		// A null path returns null.
		if (filePath != null) {
			bitmap = BitmapDecoder.decodeSampled(filePath, reqWidth, reqHeight, options);
		}
		return bitmap;
	}

	/**
	 * Maps the EXIF orientation to 90, 180 or 270 degrees. Every other value, and any file whose
	 * EXIF cannot be read, gives 0.
	 */
	public static int readPictureDegree(String path) {
		Logger.debug(TAG, "readPictureDegree, path = " + path);
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			Logger.error(e);
		}

		Logger.debug(TAG, "readPictureDegree, degree = " + degree);

		return degree;
	}

}
