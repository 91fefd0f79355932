package com.torbevio.love.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {

	/**
	 * Decodes the file scaled down by a power of two so that it is no smaller than the requested
	 * size. options carries extra decode flags; null uses defaults.
	 */
	public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight,
			BitmapFactory.Options options) {
		if (options == null) {
			options = new BitmapFactory.Options();
		}
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		int inSampleSize = 1;
		int halfHeight = options.outHeight / 2;
		int halfWidth = options.outWidth / 2;
		while (reqWidth > 0 && reqHeight > 0 && halfHeight / inSampleSize >= reqHeight
				&& halfWidth / inSampleSize >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
