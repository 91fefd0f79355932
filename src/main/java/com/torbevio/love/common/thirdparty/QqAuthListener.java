/*
 * Handles the QQ authorization reply: on success it takes the openid and requests the profile with
 * the session token, carrying the openid on to QqUserInfoListener.
 */
package com.torbevio.love.common.thirdparty;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Login step of QqLogin: on success asks for the user's nickname.
 */
class QqAuthListener implements IUiListener {
	final QqLogin login;

	QqAuthListener(QqLogin login) {
		this.login = login;
	}

	@Override
	public void onComplete(Object response) {
		String openId = ((JSONObject) response).optString("openid");
		new UserInfo(login.activity, login.tencent.getQQToken())
				.getUserInfo(new QqUserInfoListener(login, openId));
	}

	@Override
	public void onError(UiError error) {
		// Errors and a cancel both reach the callback as onError, a cancel as the text "cancel".
		login.callback.onError(error.errorMessage);
	}

	@Override
	public void onCancel() {
		login.callback.onError("cancel");
	}
}
