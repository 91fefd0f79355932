/*
 * Sends a praise for the manager's photo to sendPhotoPraiseUrl, with the same three ids the
 * comment requests use, and returns the server's result code. Codes 0 and 15001 are both treated
 * as applied: the reply's praise count goes into photo.sortOrder and photo.visible is set to
 * false. Any other code leaves the photo unchanged.
 */
package com.torbevio.love.comment;

import com.torbevio.love.api.ObjectRequest;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.network.constants.ParamKeys;

import org.json.JSONException;
import org.json.JSONObject;

class PraiseRequest extends ObjectRequest {
	final CommentManager manager;

	public Integer parsePraiseResult(String response) throws JSONException {
		Logger.debug(CommentManager.TAG, "submitPraise_response==" + response);
		JSONObject jsonObj = new JSONObject(response);
		Integer result = jsonObj.getInt("result");
		if (result != null
				&& (result.intValue() == 0 || 15001 == result.intValue())) {
			// optInt gives 0 when praiseNumKey is absent, so a 15001 reply with no count resets
			// sortOrder to 0.
			manager.photo.sortOrder = jsonObj.optInt(ParamKeys.praiseNumKey);
			manager.photo.visible=false;
		}
		return result;
	}

	PraiseRequest(CommentManager manager) {
		this.manager = manager;
	}

	@Override
	public Object parseResponse(String response) throws JSONException {
		return parsePraiseResult(response);
	}

	@Override
	public String getUrl() {
		return ApiUrls.sendPhotoPraiseUrl;
	}

	@Override
	public void fillParams(JSONObject params) throws JSONException {
		params.put("self_user_id", manager.user.userId);
		params.put("user_id", manager.photo.id);
		params.put("photo_id", manager.photo.title);
	}
}
