/*
 * Supplies a status update for a set of voice ids. It sends the current session's user id, the
 * given array as voice_id_list and type 2 to the same URL as RequestTypeThree.
 */
package com.torbevio.love.api;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.network.constants.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VoiceIdsRequest extends IntegerRequest {
	/**
	 * Stored by reference, so changes the caller makes before fillParams runs are sent too.
	 */
	final JSONArray voiceIds;

	VoiceIdsRequest(JSONArray voiceIds) {
		this.voiceIds = voiceIds;
	}

	@Override
	public String getUrl() {
		return ApiUrls.updateLoveProfessStatusUrl;
	}

	@Override
	public void fillParams(JSONObject params) throws JSONException {
		params.put("user_id", LoveApplication.getInstance().getSession().userId);
		params.put("voice_id_list", voiceIds);
		params.put("type", 2);
	}
}
