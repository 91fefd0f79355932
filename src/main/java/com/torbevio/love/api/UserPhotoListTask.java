/*
 * Fetches one page of album photos for the user held by the owning UserInfoService and maps each
 * entry onto a generic AuditItem. fillParams sends the target id, the viewer's id and the page.
 * parsePhotoList returns null for a non-zero result, and otherwise a ListResult whose total is the
 * server's photo_num. Entries that are not JSON objects are dropped.
 */
package com.torbevio.love.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.network.constants.ParamKeys;
import com.torbevio.love.data.model.AuditItem;
import com.torbevio.love.data.model.ListResult;

class UserPhotoListTask extends ObjectRequest {
	
	final UserInfoService service;
	final int page;
	
	UserPhotoListTask(UserInfoService service, int page) {
		this.service = service;
		this.page = page;
	}
	
	@Override
	public Object parseResponse(String response) throws JSONException {
		return parsePhotoList(response);
	}

	@Override
	public String getUrl() {
		return ApiUrls.getAlbumPhotoByPageUrl;
	}
	
	 @Override
	 public void fillParams(JSONObject jsonObject) throws JSONException {
        jsonObject.put("user_id", service.user.userId);
        jsonObject.put("self_user_id", IndexMineApi.getIndexMine().userId);
        jsonObject.put("page", page);
	 }
	 
	//getAlbumPhotoByPageUrl
	public ListResult parsePhotoList(String response) throws JSONException {
        JSONObject jsonResp = new JSONObject(response);
        int statusCode = jsonResp.optInt("result");
        if (statusCode != 0)
        	return null;
        
        ListResult photoList = new ListResult();
        photoList.total = jsonResp.optInt("photo_num");
        JSONArray jsonPhotos = jsonResp.optJSONArray("user_photo_list");
        if (jsonPhotos != null) {
            for (int i = 0; i < jsonPhotos.length(); i++) {
                JSONObject jsonPhoto = jsonPhotos.optJSONObject(i);
                if (jsonPhoto != null) { 
                	AuditItem photo = new AuditItem();
                    // Keys land in AuditItem fields with other names: user_id goes to id, icon1 to
                    // name, icon2 to description, photo to imageUrl, photo_status to auditState,
                    // id to title and size to remark, and readers of the list must use the same
                    // mapping.
                    photo.id = jsonPhoto.optInt("user_id");
                    photo.name = jsonPhoto.optString("icon1");
                    photo.description = jsonPhoto.optString("icon2");
                    photo.imageUrl = jsonPhoto.optString("photo");
                    photo.auditState = jsonPhoto.optString("photo_status");
                    photo.title = jsonPhoto.optString("id");
                    photo.remark = jsonPhoto.optString("size");
                    
                    int praiseStatus = jsonPhoto.optInt(ParamKeys.praiseEnabledKey);
                    // Only a value of exactly 1 keeps visible as AuditItem sets it. A
                    // missing key reads as 0 and clears it, and nothing here sets it to true.
                    if (praiseStatus != 1)
                    	photo.visible = false;
                    // The praise count is kept in sortOrder and the comment count in priority,
                    // each 0 when absent.
                    photo.sortOrder = jsonPhoto.optInt(ParamKeys.praiseNumKey);
                    photo.priority = jsonPhoto.optInt(ParamKeys.commentNumKey);
                    photoList.items.add(photo);
                }
            }
        }
        
        return photoList;
    }
}
