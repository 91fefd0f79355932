/*
 * Supplies the URL and parameters of a status update: the current session's user id and type 3,
 * sent to updateLoveProfessStatusUrl.
 */
package com.torbevio.love.api;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.network.constants.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestTypeThree extends IntegerRequest {
	@Override
	public String getUrl() {
		return ApiUrls.updateLoveProfessStatusUrl;
	}

	@Override
	public void fillParams(JSONObject params) throws JSONException {
		params.put("user_id", LoveApplication.getInstance().getSession().userId);
		params.put("type", 3);
	}
}
