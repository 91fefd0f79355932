/*
 * Asks the server to grant the reward of one scratch card, identified by its card id plus the user
 * id and session key of the card's user. On result 0, the reply's gold, glamour, vip and vip_time
 * values are written into that same user object. Each of these is copied only when its key is
 * present, so absent keys leave the old value.
 */
package com.torbevio.love.scratchcard;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.api.ObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimRewardRequest extends ObjectRequest {
	final ScratchCardInfo info;

	public ClaimRewardRequest(ScratchCardInfo info) {
		this.info = info;
	}

	@Override
	public String getUrl() {
		return ApiUrls.getScratchCardRewardUrl;
	}

	@Override
	public void fillParams(JSONObject jsonObject) throws JSONException {
		jsonObject.put("user_id", info.user.userId);
		jsonObject.put("session_key", info.user.sessionKey);
		jsonObject.put("card_id", info.cardId);
	}

	@Override
	public Integer parseResponse(String response) {
		Logger.d(ScratchCardInfo.TAG, "onResponse, response = " + response);

		// -1 marks any failure, so callers need only test for 0. A parse error after "result" was
		// read as 0 also forces -1, even if some user fields were already updated.
		Integer result = -1;
		try {
			JSONObject object = new JSONObject(response);
			result = object.getInt("result");
			if (result == 0) {
				// Apply the updated account values returned with the reward
				if (object.has("gold")) {
					info.user.gold = object.getInt("gold");
				}
				if (object.has("glamour")) {
					info.user.glamour = object.getInt("glamour");
				}

				if (object.has("vip")) {
					info.user.vip = object.getInt("vip");
				}
				if (object.has("vip_time")) {
					info.user.vipTime = object.getString("vip_time");
				}
			}
		} catch (JSONException e) {
			result = -1;
			Logger.logException(e);
		}
		return result;
	}
}
