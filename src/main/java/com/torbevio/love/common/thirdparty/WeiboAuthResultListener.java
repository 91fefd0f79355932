/*
 * Reports the Weibo SDK's authorization bundle through the AuthCallback of WeiboLogin: success
 * with the uid, failure with the exception message, a cancel with the text "cancel".
 */
package com.torbevio.love.common.thirdparty;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.torbevio.love.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the Weibo authorization on as {"uid": ...}.
 */
class WeiboAuthResultListener implements WeiboAuthListener {
	final WeiboLogin login;

	WeiboAuthResultListener(WeiboLogin login) {
		this.login = login;
	}

	@Override
	public void onComplete(Bundle values) {
		JSONObject result = new JSONObject();
		try {
			// A bundle without uid yields null, and put with a null value removes the key, so the
			// callback then gets an empty object.
			result.put("uid", values.getString("uid"));
		} catch (JSONException e) {
			Logger.exception(e);
		}
		login.callback.onComplete(result);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		login.callback.onError(e.getMessage());
	}

	@Override
	public void onCancel() {
		login.callback.onError("cancel");
	}
}
