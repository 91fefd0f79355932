/*
 * Loads another user's home page as seen by the logged-in user. fillParams sends the target id
 * from the owning UserInfoService together with the viewer's own id, and parseUserDetail turns the
 * reply into a UserProfileBundle. Fields beyond result are filled only when result is 0; otherwise
 * the bundle carries just the code, so callers must check result before reading the rest.
 */
package com.torbevio.love.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.GeoPoint;
import com.torbevio.love.data.model.UserProfileBundle;

class UserDetailTask extends ObjectRequest {
	
	final UserInfoService service;
	
	UserDetailTask(UserInfoService service) {
		this.service = service;
	}
	
	@Override
	public Object parseResponse(String response) throws JSONException {
		return parseUserDetail(response);
	}

	@Override
	public String getUrl() {
		return ApiUrls.getUserHomePageUrl;
	}

	 @Override
	 public void fillParams(JSONObject jsonObject) throws JSONException {
        jsonObject.put("user_id", service.user.userId);
        jsonObject.put("self_user_id", IndexMineApi.getIndexMine().userId);
	 }
	 
	//用户详细主页信息
	public UserProfileBundle parseUserDetail(String response) throws JSONException {
		UserProfileBundle bundle = new UserProfileBundle();
        JSONObject jsonObject = new JSONObject(response);
        bundle.result = jsonObject.optInt("result");
        if (bundle.result != 0)
        	return bundle;

        // optDouble gives NaN for a missing coordinate.
        double y = jsonObject.optDouble("latitude");
        double x = jsonObject.optDouble("longitude");
        // Latitude is passed first, then longitude.
        bundle.location = new GeoPoint(y, x);
        bundle.followStatus = jsonObject.optInt("follow_status"); //关注状态
        bundle.accessCount = jsonObject.optInt("access_count"); //访问次数 
        bundle.fansNum = jsonObject.optInt("fans_num"); //粉丝数
        bundle.praiseAll = jsonObject.optInt("praise_all"); //声望数
        //UserCommonInfo
        bundle.commonInfo = UserInfoService.parseCommonInfo(jsonObject.optJSONObject("user_commom_info"));
        //UserBasicInfo
        bundle.basicInfo = UserInfoService.parseBasicInfo(jsonObject.optJSONObject("user_basic_info"));
        //UserSecretInfo
        bundle.secretInfo = UserInfoService.parseSecretInfo(jsonObject.optJSONObject("user_secret_info"));
        
        // Each sub-object set above is null when its key is absent or not an object, because each
        // parse helper returns null for null input.
        return bundle;
	}
}
