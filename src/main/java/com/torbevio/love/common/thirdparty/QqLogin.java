/*
 * Authorization starts in the constructor with the get_simple_userinfo scope; QqAuthListener and
 * QqUserInfoListener read this object's activity, tencent and callback fields. onActivityResult
 * passes the host activity's results on to the SDK so the login can finish.
 */
package com.torbevio.love.common.thirdparty;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.Tencent;

/**
 * QQ sign-in: authorizes with the QQ SDK, then reads the nickname; answers openid and nickname.
 */
public class QqLogin implements ThirdPartyAuth {
	private static final String APP_ID = "YOUR_QQ_APPID";

	final Activity activity;
	final AuthCallback callback;
	final Tencent tencent;

	public QqLogin(Activity activity, AuthCallback callback) {
		this.activity = activity;
		this.callback = callback;
		tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
		tencent.login(activity, "get_simple_userinfo", new QqAuthListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		tencent.onActivityResult(requestCode, resultCode, data);
	}
}
