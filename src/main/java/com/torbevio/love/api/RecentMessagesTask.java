/*
 * Fetches recent chat messages with one friend on a background thread and merges the new ones into
 * the conversation held in IndexMineApi.indexMine. doInBackground sends a GET with the user id,
 * friend id and session key in the query string. onPostExecute, on the UI thread, parses the reply
 * and appends messages newer than the conversation's last one. It saves each through
 * MutualInfoTable, sorts the list, then reports the result code to the callback.
 */
package com.torbevio.love.api;

import android.os.AsyncTask;

import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RecentMessagesTask extends AsyncTask<Integer, Void, String> {

	final ActionCallback callback;
	/**
	 * Parsing uses this field, but the fetch uses params[0], so execute must be given the same id.
	 */
	final int friendId;

	RecentMessagesTask(int friendId, ActionCallback callback) {
		this.friendId = friendId;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Integer... params) {
		return fetchRecentMessages(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}

	protected String fetchRecentMessages(Integer... params) {
		int friendId = params[0];
		Logger.debug(IndexMineApi.TAG, "getRecentMessages, friend_id = "
				+ friendId);
		StringBuilder builder = new StringBuilder();
		String httpUrl = ApiUrls.getRecentMessagesUrl;
		builder.append(httpUrl);
		builder.append(buildQueryString(friendId));
		httpUrl = builder.toString();
		Logger.debug(IndexMineApi.TAG, "getRecentMessage, httpUrl = " + ApiUrls.getRecentMessagesUrl);
		HttpClient client = new HttpClient();
		// A blocking GET, run on the worker thread from doInBackground; the raw reply is returned
		// for onPostExecute.
		String responseStr = client.get(httpUrl);
		return responseStr;
	}
	
	protected void handleResponse(String response) {
		int result = parseRecentMessages(response, friendId);
		// The callback receives the parse result (0 on success, -1 for an unparsable reply), the
		// fixed value 11 and the current user's id.
		callback.onResult(result, 11,
				IndexMineApi.indexMine.userId);
	}
	
	private String buildQueryString(int friendId) {
		StringBuilder builder = new StringBuilder();
		// Example: user 5, friend 9 and key k give "?user_id=5&friend_id=9&session_key=k"; the
		// values are appended as they are.
		builder.append(String.format("?%s=%d", "user_id",
				IndexMineApi.indexMine.userId));
		builder.append(String.format("&%s=%d", "friend_id", friendId));
		builder.append(String.format("&%s=%s", "session_key",
				IndexMineApi.indexMine.sessionKey));
		return builder.toString();
	}

	/**
	 * The conversation is looked up by friend id in the first map of indexMine.allMessages, so
	 * it must already exist there.
	 */
	private int parseRecentMessages(String response, int friendId) {
		int result = -1;
		try {
			JSONObject json = new JSONObject(response);
			result = json.optInt("result");
			Logger.debug(IndexMineApi.TAG, "result = " + result);
			if (result == 0) {
				Conversation c = (Conversation) ((Map) IndexMineApi.indexMine.allMessages
						.get(0)).get(friendId);
				ArrayList<ChatMessage2> list = c.messages;
				// maxTime is the createTime of the list's last element, so only replies with a
				// later time are added. With an empty list every message is added.
				long maxTime = 0;
				final int sz = list.size();
				if (sz > 0) {
					maxTime = list.get(sz - 1).createTime;
				}
				Logger.debug(IndexMineApi.TAG,
						"parseRecentMessagesRespond, maxTime = " + maxTime);
				JSONArray ja = json.optJSONArray("message");
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					long tm = jo.optLong("time");
					// Example: with maxTime 100, messages timed 90, 100 and 120 add only the one
					// at 120.
					if (tm <= maxTime) {
						continue;
					}
					ChatMessage2 m = new ChatMessage2();
					m.createTime = tm;
					m.fromUserId = jo.optInt("send_id");
					m.content = jo.optString("content");
					m.msgId = jo.optInt("msg_id");
					m.displayState = 1;
					m.readState = 0;
					// Only messages this user did not send count as unread.
					if (m.fromUserId != IndexMineApi.indexMine.userId) {
						c.unreadCount++;
					}
					// The recipient is the other party: a message from the friend goes to this
					// user, and any other message goes to the friend.
					if (m.fromUserId == friendId) {
						m.toUserId = IndexMineApi.indexMine.userId;
					} else {
						m.toUserId = friendId;
					}
					m.type = 0;
					Logger.debug(IndexMineApi.TAG, "tmp = " + m.toString());
					list.add(m);
					// Each message is added to the list before it is saved, and the saved row id
					// is written back to m.id.
					m.id = new MutualInfoTable().saveMutualInfoById(m);
				}
				ChatMessage2.sortList(list);
			}
		} catch (JSONException e) {
			Logger.logError(e);
		}
		return result;
	}
}
