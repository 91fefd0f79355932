/*
 * Final step of QqLogin: joins the openid kept from authorization with the nickname of the profile
 * reply into one object for the callback; errors and a cancel become onError.
 */
package com.torbevio.love.common.thirdparty;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torbevio.love.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User-info step of QqLogin: answers the openid with the nickname.
 */
class QqUserInfoListener implements IUiListener {
	final QqLogin login;
	final String openId;

	QqUserInfoListener(QqLogin login, String openId) {
		this.login = login;
		this.openId = openId;
	}

	@Override
	public void onComplete(Object response) {
		JSONObject result = new JSONObject();
		try {
			result.put("openid", openId);
			result.put("nickname", ((JSONObject) response).optString("nickname"));
		} catch (JSONException e) {
			// put throws only for a non-finite number, so the callback still runs; a reply without
			// nickname gives an empty string through optString.
			Logger.exception(e);
		}
		login.callback.onComplete(result);
	}

	@Override
	public void onError(UiError error) {
		login.callback.onError(error.errorMessage);
	}

	@Override
	public void onCancel() {
		login.callback.onError("cancel");
	}
}
