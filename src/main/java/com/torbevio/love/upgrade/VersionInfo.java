package com.torbevio.love.upgrade;

/**
 * The answer of the version check, and the state of its APK download.
 */
public class VersionInfo {
	/** 0 = an update is offered, 12003 = already the latest version. */
	public int result;
	public String verName;
	public int verCode;
	public int size;
	public long pubTime;
	public String summary;
	public String url;
	public String channel;
	public String packageName;
}
