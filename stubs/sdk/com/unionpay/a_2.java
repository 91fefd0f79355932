package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay UPPay plugin's entry (startPayByJAR, named a in the jar): starts the
 * plugin's pay screen for result, request code 10, on the UI thread.
 */
public class a_2 {

	public static void a(final Activity activity, Class payActivity, String spId,
			String sysProvider, String tn, String mode) {
		final Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivityForResult(intent, 10);
			}
		});
	}
}
