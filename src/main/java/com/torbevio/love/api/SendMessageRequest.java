/*
 * Posts one chat message (sender, receiver and text) to the send-message URL and records the
 * outcome on that same message object. Result 0 takes the server's time and display state 1. Any
 * other result takes the device clock and display state 2.
 */
package com.torbevio.love.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.network.constants.ApiUrls;

final class SendMessageRequest extends ObjectRequest {
	final ChatMessage2 person;

	SendMessageRequest(ChatMessage2 person) {
		this.person = person;
	}

	@Override
	public Object parseResponse(String response) throws JSONException {
		return parseSendResult(response);
	}

	@Override
	public String getUrl() {
		return ApiUrls.sendMsgClientUrl;
	}

	@Override
	public void fillParams(JSONObject info) throws JSONException {
		info.put("user_id", person.fromUserId);
		info.put("friend_id", person.toUserId);
		info.put("message", person.content);
	}

	public Integer parseSendResult(String response) throws JSONException {
		JSONObject info = new JSONObject(response);
		// optInt returns 0 when "result" is missing or not a number, so such a reply counts as
		// sent.
		int result = info.optInt("result");

		if (result == 0) {
			person.createTime = info.optLong("time");
			person.displayState = 1;
		} else {
			person.createTime = System.currentTimeMillis();
			person.displayState = 2;
		}
		return result;
	}
}
