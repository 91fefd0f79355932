/*
 * Frees the bitmap an ImageView shows; only BitmapDrawable content is recycled, other drawables
 * are left in the view.
 */
package com.torbevio.love.common.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageRecycler {

	/** Recycles the bitmap the view shows, if any. */
	public static void recycle(ImageView view) {
		if (view == null) {
			return;
		}
		Drawable drawable = view.getDrawable();
		if (drawable instanceof BitmapDrawable) {
			// The view is cleared first so it does not draw the bitmap after it is recycled.
			view.setImageDrawable(null);
			BitmapRecycler.recycle(((BitmapDrawable) drawable).getBitmap());
		}
	}
}
