package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay mobile SDK's blocking pay call. Billing stand-in: every order answers
 * unpaid (status 6001, cancelled) unless a test has called setPaidForTest(true).
 */
public class AliPay {

	private static boolean paidForTest;

	public AliPay(Activity activity, Handler handler) {
	}

	/**
	 * For tests only: makes the following pay calls answer paid (9000).
	 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/**
	 * Answers in the SDK's form resultStatus={..};memo={..};result={..}, the result echoing the
	 * order string.
	 */
	public String pay(String orderInfo) {
		if (paidForTest) {
			return "resultStatus={9000};memo={支付成功};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
