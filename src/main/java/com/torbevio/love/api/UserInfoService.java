/*
 * Reads and stores profile data for one target user and for the local caches. An instance holds
 * the UserInfo whose userId the detail, photo and gift tasks send, and its fetch methods run those
 * tasks and cast what execute returns. The static parse helpers build new MateProfile, BasicInfo
 * and ExtraInfo objects from the three profile sections of a reply. The apply helpers copy the
 * same keys into an existing UserInfo instead. The save helpers write a UserInfo to the local
 * tables.
 */
package com.torbevio.love.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.cache.MateInfoTable;
import com.torbevio.love.cache.SecretInfoTable;
import com.torbevio.love.cache.UserBasicInfoTable;
import com.torbevio.love.cache.UserInfoTable;
import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.data.model.BasicInfo;
import com.torbevio.love.data.model.ExtraInfo;
import com.torbevio.love.data.model.ListResult;
import com.torbevio.love.data.model.MateProfile;
import com.torbevio.love.data.model.PagedResult;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfileBundle;

public class UserInfoService {
	private static final String TAG = UserInfoService.class.getSimpleName();
	
	/**
	 * Target user of fetchUserDetail, fetchPhotoList and fetchGiftList; the tasks read user.userId
	 * when they build their requests.
	 */
	UserInfo user;
	
	public UserInfoService(UserInfo user) {
		this.user = user;
	}
	
	public UserProfileBundle fetchUserDetail() {
		// The cast relies on UserDetailTask's parseResponse returning a UserProfileBundle.
		return (UserProfileBundle) new UserDetailTask(this).execute();
	}
	

    /**
     * Builds a fresh ExtraInfo, or returns null when the section is absent. Missing or non-numeric
     * values default to -1; for example {"house_id":3} gives houseId 3, carId -1 and
     * accessPermission ProfileOptions.ON.
     */
    public static ExtraInfo parseSecretInfo(JSONObject jsonSecretInfo) {
    	if (jsonSecretInfo == null)
    		return null;
    	
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.premaritalSexId = jsonSecretInfo.optInt("premarital_sex_id", -1); //婚前性行为
        extraInfo.parentsId = jsonSecretInfo.optInt("parents_id", -1);
        extraInfo.longLove = jsonSecretInfo.optInt("long_love", -1);
        extraInfo.childrenId = jsonSecretInfo.optInt("childen_id", -1);
        extraInfo.maritalId = jsonSecretInfo.optInt("marital_id", -1);
        extraInfo.familyId = jsonSecretInfo.optInt("family_id", -1);
        extraInfo.worktimeId = jsonSecretInfo.optInt("worktime_id", -1);
        extraInfo.religionId = jsonSecretInfo.optInt("religion_id", -1);
        extraInfo.houseId = jsonSecretInfo.optInt("house_id", -1);
        extraInfo.carId = jsonSecretInfo.optInt("car_id", -1);
        extraInfo.loverNatureId = jsonSecretInfo.optInt("lover_nature_id", -1);
        // With no access_permission key the result reads as the ON setting, not as -1 like the
        // other fields.
        extraInfo.accessPermission = jsonSecretInfo.optInt("access_permission", ProfileOptions.ON);
        
        return extraInfo;
    }

	/**
	 * Same keys and defaults as parseSecretInfo, but written into user in place; a null section
	 * leaves user unchanged rather than resetting its fields.
	 */
	public static void applySecretInfo(JSONObject jsonSecretInfo, UserInfo user) {
		if (jsonSecretInfo == null)
    		return;
		
        user.premaritalSexId = jsonSecretInfo.optInt("premarital_sex_id", -1); //婚前性行为
        user.parentsId = jsonSecretInfo.optInt("parents_id", -1);
        user.longLove = jsonSecretInfo.optInt("long_love", -1);
        user.childrenId = jsonSecretInfo.optInt("childen_id", -1);
        user.maritalId = jsonSecretInfo.optInt("marital_id", -1);
        user.familyId = jsonSecretInfo.optInt("family_id", -1);
        user.worktimeId = jsonSecretInfo.optInt("worktime_id", -1);
        user.religionId = jsonSecretInfo.optInt("religion_id", -1);
        user.houseId = jsonSecretInfo.optInt("house_id", -1);
        user.carId = jsonSecretInfo.optInt("car_id", -1);
        user.loverNatureId = jsonSecretInfo.optInt("lover_nature_id", -1);
        user.accessPermission = jsonSecretInfo.optInt("access_permission", ProfileOptions.ON);
	}
    
    /**
     * Returns null for an absent section; numeric ids default to -1, and the string fields blood,
     * interest and sensitive_part become the empty string that optString gives for a missing key.
     */
    public static BasicInfo parseBasicInfo(JSONObject jsonBasicInfo) {
    	if (jsonBasicInfo == null)
    		return null;
    	
        BasicInfo basicInfo = new BasicInfo();
        basicInfo.jobId = jsonBasicInfo.optInt("job_id", -1); //职业
        basicInfo.monthlyIncomeId = jsonBasicInfo.optInt("monthly_income_id", -1); //月工资
        basicInfo.weight = jsonBasicInfo.optInt("weight", -1);//体重
        basicInfo.educationId = jsonBasicInfo.optInt("education_id", -1);//学历
        basicInfo.blood = jsonBasicInfo.optString("blood"); //血型
        basicInfo.selfEvaluationId = jsonBasicInfo.optInt("self_evaluation_id", -1); //自我评价
        basicInfo.interest = jsonBasicInfo.optString("interest");//兴趣
        basicInfo.exerciseId = jsonBasicInfo.optInt("exercise_id", -1);//常去健身
        basicInfo.smokingId = jsonBasicInfo.optInt("smoking_id", -1); //吸烟频率
        basicInfo.drinkingId = jsonBasicInfo.optInt("drinking_id", -1); //饮酒频率
        basicInfo.constellationId = jsonBasicInfo.optInt("constellation_id", -1);//星座
        basicInfo.bodyShapeId = jsonBasicInfo.optInt("body_shape_id", -1);//体型
        basicInfo.firstKissId = jsonBasicInfo.optInt("first_kiss_id", -1);//初吻时间
        basicInfo.sensitivePart = jsonBasicInfo.optString("sensitive_part");//敏感部位
        
        return basicInfo;
    }
    
    /**
     * Writes the basic section into user in place with parseBasicInfo's keys, and leaves user
     * unchanged for a null section.
     */
    public static void applyBasicInfo(JSONObject jsonBasicInfo, UserInfo user) {
    	if (jsonBasicInfo == null)
    		return;
    	
        user.jobId = jsonBasicInfo.optInt("job_id", -1); //职业
        user.monthlyIncomeId = jsonBasicInfo.optInt("monthly_income_id", -1); //月工资
        user.weight = jsonBasicInfo.optInt("weight", -1);//体重
        user.educationId = jsonBasicInfo.optInt("education_id", -1);//学历
        user.blood = jsonBasicInfo.optString("blood"); //血型
        user.selfEvaluationId = jsonBasicInfo.optInt("self_evaluation_id", -1); //自我评价
        user.interest = jsonBasicInfo.optString("interest");//兴趣
        user.exerciseId = jsonBasicInfo.optInt("exercise_id", -1);//常去健身
        user.smokingId = jsonBasicInfo.optInt("smoking_id", -1); //吸烟频率
        user.drinkingId = jsonBasicInfo.optInt("drinking_id", -1); //饮酒频率
        user.constellationId = jsonBasicInfo.optInt("constellation_id", -1);//星座
        user.bodyShapeId = jsonBasicInfo.optInt("body_shape_id");//体型
        user.firstKissId = jsonBasicInfo.optInt("first_kiss_id");//初吻时间
        user.sensitivePart = jsonBasicInfo.optString("sensitive_part");//敏感部位
	}
    
    /**
     * Builds a MateProfile from the common section, or returns null if it is absent. Location ids
     * and height default to -1, vip to 2 and other numbers to 0, and missing strings become empty.
     * This is the only helper here that also reads user_id and qq.
     */
    public static MateProfile parseCommonInfo(JSONObject jsonResp) {
    	if (jsonResp == null)
    		return null;
    	
        MateProfile userProfile = new MateProfile();
        userProfile.sex = jsonResp.optInt("sex"); //性别
        userProfile.nickname = jsonResp.optString("nickname"); //昵称
        userProfile.email = jsonResp.optString("email"); //email
        userProfile.phone = jsonResp.optString("phone"); //电话
        userProfile.provinceId = jsonResp.optInt("province_id", -1); //省份ID
        userProfile.cityId = jsonResp.optInt("city_id", -1); //城市ID
        userProfile.townId = jsonResp.optInt("town_id", -1); //地区ID
        userProfile.age = jsonResp.optString("age"); //用户年龄
        userProfile.birthday = jsonResp.optString("birthday");
        userProfile.height = jsonResp.optInt("height", -1);//身高
        userProfile.personality = jsonResp.optString("personality"); //个性签名
        userProfile.loveVoiceUrl = jsonResp.optString("love_voice_url");
        userProfile.loveVoiceTime = jsonResp.optInt("love_voice_time");
        userProfile.loveVoiceFlag = jsonResp.optString("love_voice_flag");
        userProfile.headUrlH = jsonResp.optString("head_url_h"); //头像b
        userProfile.headUrlM = jsonResp.optString("head_url_m"); //头像m
        userProfile.headUrl = jsonResp.optString("head_url"); //头像
        userProfile.preHeadUrlH = jsonResp.optString("pre_head_url_h"); //头像b
        userProfile.preHeadUrlM = jsonResp.optString("pre_head_url_m"); //头像m
        userProfile.preHeadUrl = jsonResp.optString("pre_head_url"); //头像
        userProfile.headStatus = jsonResp.optInt("head_status"); //审核头像上传标记
        userProfile.gold = jsonResp.optInt("gold"); //用户总金币数
        userProfile.glamour = jsonResp.optInt("glamour"); //用户剩余魅力值
        userProfile.glamourShop = jsonResp.optInt("glamour_shop"); //魅力小店剩余魅力值
        // vip falls back to 2, not 0 or -1, when the key is absent.
        userProfile.vip = jsonResp.optInt("vip", 2); //会员状态
        userProfile.loginTime = jsonResp.optString("login_time");
        userProfile.vipTime = jsonResp.optString("vip_time");
        userProfile.preHeadUrlH = jsonResp.optString("pre_head_url_h"); //预览头像b
        userProfile.online = jsonResp.optString("online"); //是否在线
        userProfile.frozenStatus = jsonResp.optString("frozen_status");
        userProfile.userId = jsonResp.optInt("user_id"); //用户ID
        userProfile.qq = jsonResp.optString("qq"); //用户QQ
        
        return userProfile;
    }
    
    /**
     * Copies the common section into user in place but skips user_id and qq, so the target's id
     * and stored qq survive the merge.
     */
    public static void applyCommonInfo(JSONObject jsonResp, UserInfo user) {
    	if (jsonResp == null)
    		return;
    	
        user.sex = jsonResp.optInt("sex"); //性别
        user.nickname = jsonResp.optString("nickname"); //昵称
        user.email = jsonResp.optString("email"); //email
        user.phone = jsonResp.optString("phone"); //电话
        user.provinceId = jsonResp.optInt("province_id", -1); //省份ID
        user.cityId = jsonResp.optInt("city_id", -1); //城市ID
        user.townId = jsonResp.optInt("town_id", -1); //地区ID
        user.age = jsonResp.optString("age"); //用户年龄
        user.birthday = jsonResp.optString("birthday");
        user.height = jsonResp.optInt("height", -1);//身高
        user.personality = jsonResp.optString("personality"); //个性签名
        user.loveVoiceUrl = jsonResp.optString("love_voice_url");
        user.loveVoiceTime = jsonResp.optInt("love_voice_time");
        user.loveVoiceFlag = jsonResp.optString("love_voice_flag");
        user.headUrlH = jsonResp.optString("head_url_h"); //头像b
        user.headUrlM = jsonResp.optString("head_url_m"); //头像m
        user.headUrl = jsonResp.optString("head_url"); //头像
        user.preHeadUrlH = jsonResp.optString("pre_head_url_h"); //头像b
        user.preHeadUrlM = jsonResp.optString("pre_head_url_m"); //头像m
        user.preHeadUrl = jsonResp.optString("pre_head_url"); //头像
        user.headStatus = jsonResp.optInt("head_status"); //审核头像上传标记
        user.gold = jsonResp.optInt("gold"); //用户总金币数
        user.glamour = jsonResp.optInt("glamour"); //用户剩余魅力值
        user.glamourShop = jsonResp.optInt("glamour_shop"); //魅力小店剩余魅力值
        user.vip = jsonResp.optInt("vip", 2); //会员状态
        user.loginTime = jsonResp.optString("login_time");
        user.vipTime = jsonResp.optString("vip_time");
        user.preHeadUrlH = jsonResp.optString("pre_head_url_h"); //预览头像b
        user.online = jsonResp.optString("online"); //是否在线
        user.frozenStatus = jsonResp.optString("frozen_status");
	}
    
	/**
	 * Each call creates a new UserPhotoListTask, so page is fixed for that request; the result is
	 * cast to ListResult and is null on a non-zero server result.
	 */
	public ListResult fetchPhotoList(int page) {
		return (ListResult) new UserPhotoListTask(this, page).execute();
	}
	
	/**
	 * Same pattern as fetchPhotoList, returning the PagedResult from UserGiftListTask.
	 */
	public PagedResult fetchGiftList(int page) {
		return (PagedResult) new UserGiftListTask(this, page).execute();
	}
	
	/**
	 * Returns the integer result field, or null when response is empty, is not JSON, or has no
	 * result convertible to int, because getInt then throws and the exception is only logged. For
	 * example {"result":3} gives 3 and {} gives null.
	 */
	public static Integer parseResultCode(String response) {
		if (!StringUtil.isEmpty(response)) {
            try {
            	JSONObject jsonResp = new JSONObject(response);
                return jsonResp.getInt("result");
            } catch (JSONException ex) {
            	Logger.logException(ex);
            }
        }
		
		return null;
	}
	
	/**
	 * Writes only to UserBasicInfoTable, the same call saveUserSettings makes.
	 */
	public static void saveUserSummary(UserInfo user) {
	        new UserBasicInfoTable().saveUserBasicInfo(user);
	}
	
	/**
	 * Writes user to UserInfoTable, UserBasicInfoTable, SecretInfoTable and MateInfoTable in that
	 * order; an exception thrown by one save skips the saves after it.
	 */
	public static void saveUserAll(UserInfo user) {
        saveUserCache(user);
        saveUserSettings(user);
        saveUserExtras(user);
        saveUserPrefs(user);
	}
	
	public static void saveUserCache(UserInfo user) {
        // The table write happens for every user, before the check against the logged-in account.
        new UserInfoTable().saveUserInfo(user);
        // the logged-in user's own details are also kept in preferences
        if (user.userId == IndexMineApi.getIndexMine().userId) {
        	UserPrefs.putString("qq", user.qq);
        	UserPrefs.putInt("first_kiss_id", user.firstKissId);
        	UserPrefs.putInt("body_shape_id", user.bodyShapeId);
        	UserPrefs.putString("sensitive_part", user.sensitivePart);
        }
	}
	
	/**
	 * Same call as saveUserSummary.
	 */
	public static void saveUserSettings(UserInfo user) {
		new UserBasicInfoTable().saveUserBasicInfo(user);
	}
	
	public static void saveUserExtras(UserInfo user) {
		new SecretInfoTable().saveSecretInfo(user);
	}
	
	/**
	 * Writes user through MateInfoTable, not through UserPrefs.
	 */
	public static void saveUserPrefs(UserInfo user) {
		new MateInfoTable().saveMateInfo(user);
	}
}
