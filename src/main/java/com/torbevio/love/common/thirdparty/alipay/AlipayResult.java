/*
 * Reads resultStatus and memo out of Alipay's raw result text by plain string search, not a full
 * parser.
 */
package com.torbevio.love.common.thirdparty.alipay;

/**
 * The result string of an Alipay payment: resultStatus={..};memo={..};result={..}
 */
public class AlipayResult {
	private final String resultStatus;
	private final String memo;

	public AlipayResult(String raw) {
		resultStatus = getValue(raw, "resultStatus");
		memo = getValue(raw, "memo");
	}

	/**
	 * Finds "key={", skips the key and the two characters "={", and takes text up to the next "}".
	 * For "resultStatus={abc};memo={x}" and key "memo" it gives "x". Null input or a missing key
	 * gives "".
	 */
	private static String getValue(String raw, String key) {
		if (raw == null) {
			return "";
		}
		int start = raw.indexOf(key + "={");
		if (start < 0) {
			return "";
		}
		start += key.length() + 2;
		int end = raw.indexOf("}", start);
		// With no closing brace the rest of the string is taken.
		return end < 0 ? raw.substring(start) : raw.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultInfo() {
		return memo;
	}
}
