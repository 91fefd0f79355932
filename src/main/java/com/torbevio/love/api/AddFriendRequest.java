/*
 * Request whose fillParams puts the logged-in user's id, the friend id given at construction and a
 * fixed type of 12 into the body, sent to the notification URL.
 */
package com.torbevio.love.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.network.constants.ApiUrls;

final class AddFriendRequest extends IntegerRequest {
	final int friendId;
	
	AddFriendRequest(int friendId) {
		this.friendId = friendId;
	}
	
	@Override
	public String getUrl() {
		return ApiUrls.sendNotifyUrl;
	}
	
	@Override
	public void fillParams(JSONObject jsonObject) throws JSONException {
		jsonObject.put("user_id", IndexMineApi.indexMine.userId);
		jsonObject.put("friend_id", friendId);
		jsonObject.put("type", 12);
	}
}
