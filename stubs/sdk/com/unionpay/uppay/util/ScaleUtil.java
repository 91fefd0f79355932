package com.unionpay.uppay.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for the UnionPay UPPay plugin's layout scaler: sizes are given for a 720 x 1280 px
 * design and scaled to the screen.
 */
public class ScaleUtil {

	public static int scaleWidth(int px) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return Math.round(px * metrics.widthPixels / 720f);
	}

	public static int scaleHeight(int px) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return Math.round(px * metrics.heightPixels / 1280f);
	}

	/**
	 * Text sizes are in sp, which Android already scales by density; only the width ratio
	 * against the design density (720 px at xhdpi) is applied.
	 */
	public static float scaleTextSize(int sp) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return sp * (metrics.widthPixels / metrics.density) / 360f;
	}
}
