package com.unionpay.uppay.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Stand-in for the UnionPay UPPay plugin's screen helper.
 */
public class ScreenUtil {

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
