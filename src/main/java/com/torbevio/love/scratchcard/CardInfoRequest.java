/*
 * Fetches the user's current scratch card from the server. fillParams sends only the user id, and
 * parseResponse builds a ScratchCardInfo from "scratch_card_info" when "result" is 0.
 */
package com.torbevio.love.scratchcard;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.api.ObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoRequest extends ObjectRequest {

	private UserProfile user;
	
	public CardInfoRequest(UserProfile user) {
		this.user = user;
	}

	@Override
	public String getUrl() {
		return ApiUrls.getFirstActiveUrl;
	}

	@Override
	public void fillParams(JSONObject jsonObject) throws JSONException {
		jsonObject.put("user_id", user.userId);
		
		Logger.d(ScratchCardHelper.TAG, "onRequest, request = " + jsonObject.toString());
	}

	@Override
	public ScratchCardInfo parseResponse(String response) {
		Logger.d(ScratchCardHelper.TAG, "onResponse, response = " + response);

		try {
			JSONObject object = new JSONObject(response);
			Integer result = object.getInt("result");
			if (result == 0) {
				ScratchCardInfo scratchcardinfo = new ScratchCardInfo(object
						.getJSONObject("scratch_card_info"));
				return scratchcardinfo;
			}
		} catch (JSONException e) {
			Logger.logException(e);
		}
		// A nonzero result or a JSON error ends here, and the null makes
		// ScratchCardHelper.showDialog skip the dialog and call onDone instead.
		return null;
	}
}
