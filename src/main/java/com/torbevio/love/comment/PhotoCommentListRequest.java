/*
 * Fetches one page of comments for a photo and merges it into the photo's cached items and into
 * PersonCache. fillParams sends photo_id, self_user_id, user_id and the page number.
 * parsePhotoComments then rebuilds or extends manager.photo.items and returns only this page's
 * comments. Each comment also updates the commenter's cached UserInfo and saves it through
 * UserInfoService.
 */
package com.torbevio.love.comment;

import com.torbevio.love.api.ObjectRequest;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.api.UserInfoService;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.ItemSummary;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.network.constants.ParamKeys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoCommentListRequest extends ObjectRequest {
	final CommentManager manager;
	final int page;

	public ArrayList parsePhotoComments(String response) {
		Logger.debug(CommentManager.TAG, "getPhotoCommentList==" + response);
		// Stays null when the reply is not valid JSON, lacks result, or carries a nonzero result;
		// a success reply without a comment array gives an empty list.
		ArrayList list = null;
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(response);
			Integer result = jsonObj.getInt("result");
			// the first page replaces the cached comment list
			if (page == 1) {
				// The cache is cleared before the result is checked, so a failed page-1 reply also
				// leaves it empty.
				manager.photo.items.clear();
			}
			if (result.intValue() == 0) {
				list = new ArrayList();
				// Read with optInt, so a missing visibleEnabledKey sets count to 0.
				manager.photo.count = jsonObj
						.optInt(ParamKeys.visibleEnabledKey);
				JSONArray photoCommentList = jsonObj
						.optJSONArray(ParamKeys.photoCommentListKey);
				if (photoCommentList != null) {
					// Entries that are not JSON objects are skipped, so the returned list can be
					// shorter than the array.
					for (int i = 0; i < photoCommentList.length(); i++) {
						ItemSummary photoComment = new ItemSummary();
						JSONObject photoCommentOjb = photoCommentList
								.optJSONObject(i);
						if (photoCommentOjb != null) {
							// Server fields are packed into ItemSummary: user_id into count,
							// photo_id into type, create_time into iconUrl and the comment text
							// into name. A missing number becomes 0 and a missing string becomes
							// empty.
							photoComment.id = photoCommentOjb.optInt("id");
							photoComment.count = photoCommentOjb
									.optInt("user_id");
							photoComment.type = photoCommentOjb
									.optInt("photo_id");
							photoComment.iconUrl = photoCommentOjb
									.optString("create_time");
							photoComment.name = photoCommentOjb
									.optString(ParamKeys.commentKey);
							// Each comment is added both to the cache and to this page's result,
							// so page 2 appends to the items kept from page 1.
							manager.photo.items.add(photoComment);
							list.add(photoComment);

							// Looks up the commenter by the user_id stored in count, then
							// overwrites its display fields from this entry (missing ones as 0 or
							// empty) before saving it.
							UserInfo userInfo = PersonCache.getInstance()
									.getIndexPerson(photoComment.count);
							userInfo.headUrl = photoCommentOjb
									.optString("head_url");
							userInfo.nickname = photoCommentOjb
									.optString("nickname");
							userInfo.vip = photoCommentOjb.optInt("vip");
							userInfo.sex = photoCommentOjb.optInt("sex");
							UserInfoService.saveUserCache(userInfo);

						}
					}
					Logger.info(CommentManager.TAG, "mIndexPersonPhoto.photo_comment_list=="
							+ manager.photo.items.size());
				}

			}

		} catch (JSONException e) {
			// Parse failures are logged rather than thrown, and list is returned as it stood at
			// that point.
			Logger.error(e);
		}
		return list;

	}

	PhotoCommentListRequest(CommentManager manager, int page) {
		this.manager = manager;
		this.page = page;
	}

	@Override
	public Object parseResponse(String response) {
		return parsePhotoComments(response);
	}

	@Override
	public String getUrl() {
		return ApiUrls.getPhotoCommentUrl;
	}

	@Override
	public void fillParams(JSONObject params) throws JSONException {
		Logger.debug(CommentManager.TAG, "photo_id==" + manager.photo.title
				+ ";self_user_id==" + manager.user.userId
				+ ";user_id==" + manager.photo.id
				+ ";PAGE" + page);
		params.put("photo_id", manager.photo.title);
		params.put("self_user_id", manager.user.userId);
		params.put("user_id", manager.photo.id);
		params.put(ParamKeys.pageKey, page);
	}
}
