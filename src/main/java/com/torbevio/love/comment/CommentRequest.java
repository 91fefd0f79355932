/*
 * Posts a comment on the manager's photo to sendPhotoCommentUrl. fillParams sends photo.title as
 * photo_id, the session user as self_user_id, photo.id as user_id and the text under commentKey.
 * The reply's result code is returned. On 0, the server's comment count is copied into
 * photo.priority; on any other code a fixed toast is shown.
 */
package com.torbevio.love.comment;

import com.torbevio.love.api.ObjectRequest;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.network.constants.ParamKeys;

import org.json.JSONException;
import org.json.JSONObject;

class CommentRequest extends ObjectRequest {
	final CommentManager manager;
	final String text;

	public Integer parseCommentResult(String response) throws JSONException {
		Logger.debug(CommentManager.TAG, "submitComment_response==" + response);
		JSONObject jsonObj = new JSONObject(response);
		// getInt throws JSONException when result is missing or not numeric, so that error leaves
		// parseResponse instead of a code.
		Integer result = jsonObj.getInt("result");
		if (result != null && result.intValue() == 0) {
			// getInt also throws when the count key is missing, so a success reply without it ends
			// in JSONException and priority keeps its old value.
			manager.photo.priority = jsonObj.getInt(ParamKeys.commentNumKey);
		} else {
			AppHelper.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u60a8\u7a0d\u540e\u91cd\u8bd5");
		}
		return result;
	}

	CommentRequest(CommentManager manager, String comment) {
		this.manager = manager;
		this.text = comment;
	}

	@Override
	public Object parseResponse(String response) throws JSONException {
		return parseCommentResult(response);
	}

	@Override
	public void fillParams(JSONObject params) throws JSONException {
		params.put("photo_id", manager.photo.title);
		params.put("self_user_id", manager.user.userId);
		params.put("user_id", manager.photo.id);
		params.put(ParamKeys.commentKey, text);
	}

	@Override
	public String getUrl() {
		return ApiUrls.sendPhotoCommentUrl;
	}
}
