/*
 * Sends a user's editable profile and, on success, merges part of the server's reply back into
 * that same object and persists it. fillParams writes eighteen fields from user into the request
 * body, and parseResponse hands the reply to parseProfileUpdate, which returns the server's result
 * code as an Integer. The constructor keeps a reference, not a copy, so whoever holds the
 * UserProfile sees the new age, gold and mission flag after a successful call.
 */
package com.torbevio.love.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.UserProfile;

final class ProfileUpdateTask extends ObjectRequest {
	final UserProfile user;
	
	ProfileUpdateTask(UserProfile user) {
		this.user = user;
	}
	
	@Override
	public Object parseResponse(String response) throws JSONException {
		return parseProfileUpdate(response);
	}
	
	@Override
	public String getUrl() {
		return ApiUrls.updateUserHomePageUrl;
	}
	
	@Override
	public void fillParams(JSONObject jsonObject) throws JSONException {
		// org.json's put removes the key when the value is null, so a null string field such as
		// nickname is left out of the body instead of being sent.
		jsonObject.put("user_id", user.userId); 
		jsonObject.put("nickname", user.nickname);//呢称
		jsonObject.put("province_id", user.provinceId);//省份
		jsonObject.put("city_id", user.cityId);//城市
		jsonObject.put("birthday", user.birthday);//生日
		jsonObject.put("height", user.height);//身高
		jsonObject.put("weight", user.weight);//体重
		jsonObject.put("personality", user.personality);//个性签名
		jsonObject.put("constellation_id", user.constellationId);//星座
		jsonObject.put("job_id", user.jobId);//职业
		jsonObject.put("monthly_income_id", user.monthlyIncomeId);//工资
		jsonObject.put("education_id", user.educationId);//学历
		jsonObject.put("interest", user.interest);//兴趣爱好
		jsonObject.put("premarital_sex_id", user.premaritalSexId);//婚前性行为
		jsonObject.put("body_shape_id", user.bodyShapeId);//体型
		jsonObject.put("first_kiss_id", user.firstKissId);//初吻时间
		jsonObject.put("sensitive_part", user.sensitivePart);//敏感部位
		jsonObject.put("blood", user.blood);//血型
	}
	
	public Integer parseProfileUpdate(String response) throws JSONException {
        JSONObject jsonResp = new JSONObject(response);
        int statusCode = jsonResp.optInt("result");
        // A non-zero result is returned as is and leaves user and the caches unchanged.
        if (statusCode != 0)
        	return statusCode;

        user.basicMissionFlag = jsonResp.optInt("basic_mission_flag");
        user.age = jsonResp.optString("age"); //年龄
        user.gold = jsonResp.optInt("gold");//金币数
        
        // saveUserAll writes user to four cache tables, and when user is the logged-in account it
        // also copies a few fields into preferences.
        UserInfoService.saveUserAll(user);
        
        return statusCode;
	}
}
