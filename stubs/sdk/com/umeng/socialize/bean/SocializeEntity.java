package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social-share SDK entity: the content being shared.
 */
public class SocializeEntity {
	public final String descriptor;
	public String shareContent;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
