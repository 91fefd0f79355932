/*
 * Recycles a bitmap, skipping null and bitmaps already recycled.
 */
package com.torbevio.love.common.image;

import android.graphics.Bitmap;

public class BitmapRecycler {

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
