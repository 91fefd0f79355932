package com.unionpay.uppay.util;

/**
 * Stand-in for the UnionPay UPPay plugin's UI constants.
 */
public class UiConstants {

	public static final String moreText = "更多";

	public static final int buttonTextSize = 18;
}
