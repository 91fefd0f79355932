package com.tencent.connect.auth;

/**
 * Stand-in for the Tencent QQ Open SDK token: the signed-in openid.
 */
public class QQToken {
	private String openId;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
