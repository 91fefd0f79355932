package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Tencent QQ Open SDK entry class (sign-in only). The QQ account signed in on
 * this device is the Java system property love.qqOpenId; without it login reports an error.
 */
public class Tencent {
	private final QQToken token = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		String openId = System.getProperty("love.qqOpenId");
		if (openId == null || openId.length() == 0) {
			listener.onError(new UiError("QQ account not available"));
			return -1;
		}
		token.setOpenId(openId);
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", openId);
		} catch (JSONException e) {
			listener.onError(new UiError(e.getMessage()));
			return -1;
		}
		listener.onComplete(response);
		return 0;
	}

	/** Sign-in answers at once, so no activity result is pending. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public QQToken getQQToken() {
		return token;
	}
}
