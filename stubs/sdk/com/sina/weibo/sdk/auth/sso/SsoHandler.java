package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK single sign-on handler. The Weibo account signed in on this device
 * is the Java system property love.weiboUid; without it authorization reports an exception.
 */
public class SsoHandler {

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		String uid = System.getProperty("love.weiboUid");
		if (uid == null || uid.length() == 0) {
			listener.onWeiboException(new WeiboException("Weibo account not available"));
			return;
		}
		Bundle values = new Bundle();
		values.putString("uid", uid);
		listener.onComplete(values);
	}

	/** Authorization answers at once, so no activity result is pending. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
