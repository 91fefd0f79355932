package com.torbevio.love.common.thirdparty;

import org.json.JSONObject;

/**
 * Outcome of a QQ or Weibo sign-in: QQ answers openid and nickname, Weibo answers uid.
 */
public interface AuthCallback {

	void onComplete(JSONObject response);

	void onError(String errorInfo);
}
