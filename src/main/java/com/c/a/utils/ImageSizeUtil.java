/*
 * Computes decode targets and scale factors for images shown in an ImageView. computeImageSize
 * picks a size from a fallback chain, computeInSampleSize turns the source and target sizes into
 * an integer down-sampling factor, and computeScale gives a float factor for fit-inside or crop
 * display. All methods are static and share no state.
 */
package com.c.a.utils;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public final class ImageSizeUtil {

	public static ImageSize computeImageSize(ImageView imageView, int maxWidth, int maxHeight) {
		DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();

		ViewGroup.LayoutParams params = imageView.getLayoutParams();

		// Each later step runs only while the value is 0 or less. Negative layout constants such
		// as MATCH_PARENT also fall through, so the chain ends at the screen width if nothing else
		// is positive.
		int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth(); // Get actual image width
		if (width <= 0) width = params.width; // Get layout width parameter
		if (width <= 0) width = readMaxDimension(imageView, "mMaxWidth"); // Check maxWidth parameter
		if (width <= 0) width = maxWidth;
		if (width <= 0) width = displayMetrics.widthPixels;

		int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight(); // Get actual image height
		if (height <= 0) height = params.height; // Get layout height parameter
		if (height <= 0) height = readMaxDimension(imageView, "mMaxHeight"); // Check maxHeight parameter
		if (height <= 0) height = maxHeight;
		if (height <= 0) height = displayMetrics.heightPixels;

		return new ImageSize(width, height);
	}

	/**
	 * Reads a private ImageView field by reflection. Any failure is logged, and it and any value
	 * outside 1 to Integer.MAX_VALUE-1 yield 0, which makes the caller try its next fallback.
	 */
	private static int readMaxDimension(Object instance, String fieldName) {
		try {
			Field maxField = ImageView.class.getDeclaredField(fieldName);
			maxField.setAccessible(true);
			int fieldValue = (Integer) maxField.get(instance);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				return fieldValue;
			}
		} catch (Exception e) {
            AppLog.error(e);
		}
		return 0;
	}

	public static int computeInSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean upscale) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();
		// These use integer division, so a zero target side throws ArithmeticException. For
		// example, source 1000x600 and target 300x300 give ratios 3 and 2.
		int widthRatio = srcWidth / targetWidth;
		int heightRatio = srcHeight / targetHeight;

		int scale = 1;
		switch (scaleType) {
			case FIT_INSIDE:
				// With 1000x600 and a 300x300 target, halves 500x300 are not both below the
				// target, so the size is halved once with scale 2. The next halves, 250x150, are
				// both below, so the loop stops. Without upscale the result is max(3,2)=3.
				if (upscale) { // Halve while either side stays at or above the target
					while (true) {
						if (srcWidth / 2 < targetWidth && srcHeight / 2 < targetHeight) {
							break;
						}
						srcWidth /= 2;
						srcHeight /= 2;
						scale *= 2;
					}
				} else { // Larger of the side ratios
					scale = Math.max(widthRatio, heightRatio);
				}
				break;
			case CROP:
				// For the same 1000x600 and 300x300, the halves 500x300 pass and give scale 2. The
				// next halves, 250 and 150, are below the target, so the loop stops. Without
				// upscale the result is min(3,2)=2.
				if (upscale) { // Halve while both sides stay at or above the target
					while (true) {
						if (srcWidth / 2 < targetWidth || srcHeight / 2 < targetHeight) {
							break;
						}
						srcWidth /= 2;
						srcHeight /= 2;
						scale *= 2;
					}
				} else { // Smaller of the side ratios
					scale = Math.min(widthRatio, heightRatio);
				}
				break;
		}
		// A ratio of 0, which happens when the source is smaller than the target, is raised to 1
		// here.
		if (scale < 1) {
			scale = 1;
		}
		return scale;
	}

	public static float computeScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean stretch) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		float scale = 1;
		float widthScale = ((float) srcWidth) / targetWidth;
		float heightScale = ((float) srcHeight) / targetHeight;
		// Keeps the aspect ratio by holding one target side and deriving the other. For 1000x600
		// into 300x300 with FIT_INSIDE, widthScale 3.33 is at least heightScale 2, so targetHeight
		// becomes 600/3.33 = 180.
		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale)
				|| (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
			targetHeight = (int) (srcHeight / widthScale);
		} else {
			targetWidth = (int) (srcWidth / heightScale);
		}
		// Without stretch, the scale applies only when both derived sides shrink. For example,
		// 300<1000 and 180<600 give 0.3. With stretch, any change to both sides counts, including
		// enlarging.
		if ((!stretch && targetWidth < srcWidth && targetHeight < srcHeight) || (stretch && targetWidth != srcWidth && targetHeight != srcHeight)) {
			scale = ((float) targetWidth) / srcWidth;
		}
		return scale;
	}
}
