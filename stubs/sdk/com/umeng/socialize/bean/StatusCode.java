package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social-share SDK status codes handed to SnsPostListener.onComplete.
 */
public class StatusCode {
	public static final int ST_CODE_SUCCESSED = 200;
}
