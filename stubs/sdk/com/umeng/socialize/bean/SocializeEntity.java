package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social-share SDK entity: the content being shared.
 */
public class SocializeEntity {
	public String shareContent;
}
