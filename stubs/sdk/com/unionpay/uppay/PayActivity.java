package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay UPPay plugin's pay screen. Billing stand-in: it answers the
 * transaction number with extra pay_result "cancel" (unpaid) unless a test has called
 * setPaidForTest(true), then "success".
 */
public class PayActivity extends Activity {

	private static boolean paidForTest;

	/**
	 * For tests only: makes the following payments answer "success".
	 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tn = getIntent().getStringExtra("tn");
		Intent result = new Intent();
		result.putExtra("pay_result", paidForTest && tn != null && tn.length() > 0 ? "success" : "cancel");
		setResult(RESULT_OK, result);
		finish();
	}
}
