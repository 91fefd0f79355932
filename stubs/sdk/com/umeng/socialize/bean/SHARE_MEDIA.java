package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social-share SDK platform enum.
 */
public enum SHARE_MEDIA {
	GENERIC
}
