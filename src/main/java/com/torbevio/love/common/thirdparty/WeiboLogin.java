/*
 * Starts Weibo single sign-on as soon as it is built. The constructor makes an SsoHandler for the
 * activity and calls authorize with a WeiboAuthResultListener that is given this object, so the
 * outcome reaches the caller's AuthCallback through that listener. The hosting activity must pass
 * its onActivityResult to this object so the SSO flow can finish.
 */
package com.torbevio.love.common.thirdparty;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Weibo sign-in through the Weibo SDK's SSO; answers uid.
 */
public class WeiboLogin implements ThirdPartyAuth {
	private static final String APP_KEY = "YOUR_WEIBO_APPKEY";
	private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	/**
	 * Package-visible and set before authorize runs, so it is already assigned when the listener
	 * is handed this object.
	 */
	final AuthCallback callback;
	private final SsoHandler ssoHandler;

	public WeiboLogin(Activity activity, AuthCallback callback) {
		this.callback = callback;
		ssoHandler = new SsoHandler(activity, new AuthInfo(activity, APP_KEY, REDIRECT_URL, ""));
		// Building a WeiboLogin therefore launches the login; there is no separate start call.
		ssoHandler.authorize(new WeiboAuthResultListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Must be called from the activity's own onActivityResult, or the SSO handler never sees
		// the returned intent.
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
}
