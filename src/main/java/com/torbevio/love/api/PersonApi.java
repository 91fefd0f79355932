/*
 * Wraps the person-related server calls: each public request method builds a request from its
 * arguments and, for most of them, the static currentUser profile, sends it through the shared
 * HttpDownloader (or a one-off HttpClient), and passes the raw response text to a private parser
 * that turns it into models or a status code. getInstance must run before any request that reads
 * currentUser, because it refreshes that profile on every call and those requests read its userId
 * and sessionKey. The list endpoints store the raw text of a successful, non-empty first page in
 * UserPrefs. The matching getDefault methods re-parse that stored text with the same parser, so a
 * list can be shown before a network round trip finishes. Parsers report failure by returning null
 * rather than throwing.
 */
package com.torbevio.love.api;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.client.ClientManager;
import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.http.HttpDownloader;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.network.constants.ParamKeys;
import com.torbevio.love.network.constants.UpdateTimeKeys;
import com.torbevio.love.data.model.AttentionTarget;
import com.torbevio.love.data.model.GeoPoint;
import com.torbevio.love.data.model.GlamourPerson;
import com.torbevio.love.data.model.IndexPersonTask;
import com.torbevio.love.data.model.IntPair;
import com.torbevio.love.data.model.ListData;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.ResultWrapper;
import com.torbevio.love.data.model.SearchCondition;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.upgrade.VersionInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonApi {

	private static final String TAG = PersonApi.class.getSimpleName();

	/**
	 * Created lazily by the first getInstance call and reused for every later call; nothing in
	 * this class ever resets it to null.
	 */
	private static PersonApi instance = null;

	/**
	 * Static profile whose userId and sessionKey fill most request bodies; because it is static,
	 * every caller shares the value set by the most recent getInstance call.
	 */
	private static UserProfile currentUser;

	/**
	 * Shared downloader used for the JSON and form posts; sendMessageInfo does not use it and
	 * creates its own HttpClient for a GET request.
	 */
	private HttpDownloader httpClient;

	/**
	 * 获取Person服务的实例对象
	 * 
	 * @return 实例对象
	 */
	public static PersonApi getInstance(Context context) {
		// Runs on every call, not only when the instance is first created, so later requests use
		// whatever IndexMineApi returns at the latest call. If that is null, any request method
		// that reads currentUser fails when it dereferences it.
		currentUser = IndexMineApi.getIndexMine();
		if (instance == null) {
			instance = new PersonApi(context);
		}
		return instance;
	}

	/**
	 * 私有化构造函数
	 */
	private PersonApi(Context context) {
		// The context argument is not read here; the downloader comes from its own getInstance.
		httpClient = HttpDownloader.getInstance();
	}

	/**
	 * Reads the raw first page stored by getUserDestinyList and parses it again. With nothing
	 * stored, the default is an empty string, which the parser treats as failure, so the result is
	 * null rather than an empty list.
	 */
	public ArrayList getDefaultDestinyList() {
		ArrayList destinyList = null;
		String httpResult = UserPrefs.getString(
				"destiny_list", "");
		Logger.debug(TAG, "getDefaultUserDestinyList=" + httpResult);
		destinyList = parseDestinyList(httpResult);
		return destinyList;
	}

	public ArrayList getUserDestinyList(int page) {

		ArrayList<UserInfo> personList = null;
		Logger.debug(TAG, "getUserDestinyList, page = " + page);

		String url = ApiUrls.getDestinyUrl;
		// Body carries only the current user id and the page number, with no filters.
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
			requestParams.put("page", page);
		} catch (JSONException e) {
			Logger.error(e);
			return personList;
		}

		// The response text goes straight to the parser; an empty response produces a null list
		// there.
		String httpResult = this.httpClient.postJson(url, requestParams);
		
		personList = parseDestinyList(httpResult);
		if (personList != null) {
			if (personList.size() > 0) {

				// Only a successful, non-empty page 1 is stored. An empty or failed refresh
				// therefore never overwrites the last good first page that getDefaultDestinyList
				// reads back.
				if (page == 1) {
					// 缓存人物列表的数据
					UserPrefs.putString("destiny_list", httpResult);
				}
			}
		}
		return personList;
	}

	/**
	 * 解析缘分人物结果集
	 * 
	 * @param httpResult
	 *            HTTP请求返回的结果数据
	 * @return 人物列表
	 */
	private ArrayList parseDestinyList(String httpResult) {
		// Null means the text was empty, was not valid JSON, or carried a nonzero result; an empty
		// list means the call succeeded but destiny_list was missing or empty.
		ArrayList<UserInfo> personList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					personList = new ArrayList<UserInfo>();
					JSONArray destinyListArray = respJson.optJSONArray("destiny_list");
					if (destinyListArray != null && destinyListArray.length() > 0) {
						int personCount = destinyListArray.length();
						for (int i = 0; i < personCount; i++) {
							// getJSONObject throws if an element is not an object. The catch below
							// then keeps the entries already added, so the caller gets a shortened
							// list rather than null.
							JSONObject personInfo = destinyListArray.getJSONObject(i);
							int userId = personInfo.optInt("user_id");
							// Fields are written onto the UserInfo that PersonCache returns for
							// this id, not onto a new object. Only the six fields below change;
							// other fields keep whatever they held before.
							UserInfo tempPerson = PersonCache.getInstance().getIndexPerson(userId);
							tempPerson.cityId = personInfo.optInt("city_id");	
							tempPerson.age = personInfo.optString("age");
							tempPerson.recommend = personInfo.optString("recommend");
							tempPerson.headUrlM = personInfo.optString("head_url_m");
							tempPerson.headUrlH = personInfo.optString("head_url_h");
							tempPerson.vip = personInfo.optInt("vip");
							personList.add(tempPerson);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return personList;
	}

	public ArrayList getDefaultNewRegPersonList() {
		// Default is null, so with nothing stored under this key the parser returns null.
		String httpResult = UserPrefs.getString(UpdateTimeKeys.searchNewUserUrl, null);
		Logger.info(TAG, "getDefaultNewRegPersonList=" + httpResult);
		return parseNewRegPersonList(httpResult);
	}

	/**
	 * 获取新注册人物的列表，根据页码分页
	 * 
	 * @param page
	 *            分页结果页码
	 * @return 人物列表
	 */
	public ArrayList getNewRegPersonList(int page) {
		// Same shape as getUserDestinyList, but the body also carries a sex filter and the entries
		// are AttentionTarget objects built by parsePersonInfo.
		ArrayList<AttentionTarget> personList = null;
		Logger.debug(TAG, "getNewRegPersonList, page = " + page);
		String url = ApiUrls.searchNewUserUrl;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
			// Asks for users of the sex that ProfileOptions.oppositeSex derives from the current
			// user's sex.
			requestParams.put("sex", ProfileOptions.oppositeSex(currentUser.sex));
			requestParams.put("page", page);
		} catch (JSONException e) {
			Logger.error(e);
			return personList;
		}
		String httpResult = this.httpClient.postJson(url, requestParams);

		personList = parseNewRegPersonList(httpResult);
		// The stored first page goes under UpdateTimeKeys.searchNewUserUrl, the same key
		// getDefaultNewRegPersonList reads.
		if (personList != null) {
			if (personList.size() > 0) {
				// 第一页人物数据缓存
				if (page == 1) {
					// 缓存人物列表的数据
					UserPrefs.putString(UpdateTimeKeys.searchNewUserUrl, httpResult);
				}
			}
		}
		return personList;
	}

	/**
	 * 根据JSON结果解析出人物信息，封装在Person实例中，返回
	 * 
	 * @param userSearchObj
	 *            包含人物信息的JSON对象
	 * @return 人物实例
	 */
	private AttentionTarget parsePersonInfo(JSONObject userSearchObj) {
		// Does two things: it updates the cached UserInfo for this id, and it returns a separate
		// AttentionTarget. That target holds a copy of the same fields, plus the list-only
		// distance and friend status, plus a reference back to the cached user.
		PersonCache personCache = PersonCache.getInstance();
		int userId = userSearchObj.optInt("user_id");
		// Keyed by user_id; when the field is missing, optInt yields 0 and the lookup uses id 0.
		UserInfo tempPerson = personCache.getIndexPerson(userId);
		tempPerson.nickname = userSearchObj.optString("nickname");
		tempPerson.sex = userSearchObj.optInt("sex");
		tempPerson.vip = userSearchObj.optInt("vip");
		tempPerson.age = userSearchObj.optString("age");
		tempPerson.height = userSearchObj.optInt("height");
		tempPerson.cityId = userSearchObj.optInt("city_id");
		tempPerson.personality = userSearchObj.optString("personality");
		tempPerson.headUrl = userSearchObj.optString("head_url");
		tempPerson.headStatus = userSearchObj.optInt("head_status");

		// The copied fields are a snapshot: a later change to the cached user is not reflected in
		// these copies, only in person.user.
		AttentionTarget person = new AttentionTarget();
		person.id = tempPerson.userId;
		person.nickname = tempPerson.nickname;
		person.sex = tempPerson.sex;
		person.vip = tempPerson.vip;
		person.age = tempPerson.age;
		person.height = tempPerson.height;
		person.cityId = tempPerson.cityId;;
		person.personality = tempPerson.personality;
		person.headUrl = tempPerson.headUrl;
		person.headStatus = tempPerson.headStatus;
		// A missing dis gives 0.0. Missing integer fields elsewhere give 0, and missing strings
		// give an empty string, through optInt and optString.
		person.distance = userSearchObj.optDouble("dis", 0d);
		person.friendStatus = userSearchObj.optInt("friend_status");
		person.user = tempPerson;
		return person;
	}

	/**
	 * 解析新注册人物的列表
	 * 
	 * @param httpResult
	 *            HTTP请求返回的结果数据
	 * @return 人物列表
	 */
	private ArrayList parseNewRegPersonList(String httpResult) {
		// Reads the same user_search_list array as the nearby, hot and condition parsers, so all
		// four produce AttentionTarget lists in the same way.
		ArrayList<AttentionTarget> personList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					personList = new ArrayList<AttentionTarget>();
					JSONArray userSearchArray = respJson.optJSONArray("user_search_list");
					if (userSearchArray != null && userSearchArray.length() > 0) {
						int personCount = userSearchArray.length();
						for (int i = 0; i < personCount; i++) {
							JSONObject userSearchObj = userSearchArray.getJSONObject(i);
							AttentionTarget person = parsePersonInfo(userSearchObj);
							personList.add(person);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return personList;
	}

	public ArrayList getDefaultNearestPersonList() {
		// Returns the stored first page of nearby users, or null when nothing was stored.
		String httpResult = UserPrefs.getString(UpdateTimeKeys.searchNearUrl, null);
		Logger.info(TAG, "getDefaultNearestPersonList=" + httpResult);
		return parseNearestPersonList(httpResult);
	}

	/**
	 * 获取附近人物的列表，根据页码分页
	 * 
	 * @param geo
	 *            当前位置
	 * @param page
	 *            分页结果页码
	 * @return 人物列表
	 */
	public ArrayList getNearestPersonList(GeoPoint geo, int page) {
		// Like getNewRegPersonList, but adds the caller's coordinates. geo must be non-null, since
		// its fields are read while the body is built.
		ArrayList<AttentionTarget> personList = null;
		Logger.debug(TAG, "getNearestPersonList, page = " + page);
		String url = ApiUrls.searchGeoNearUrl;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
			requestParams.put("sex", ProfileOptions.oppositeSex(currentUser.sex));
			requestParams.put("longitude", geo.longitude);
			requestParams.put("latitude", geo.latitude);
			requestParams.put("page", page);
		} catch (JSONException e) {
			Logger.error(e);
			return personList;
		}
		String httpResult = this.httpClient.postJson(url, requestParams);

		personList = parseNearestPersonList(httpResult);
		if (personList != null) {
			if (personList.size() > 0) {
				// 第一页人物数据缓存
				if (page == 1) {
					// 缓存人物列表的数据
					UserPrefs.putString(UpdateTimeKeys.searchNearUrl, httpResult);
				}
			}
		}
		return personList;
	}

	/**
	 * 解析附近的人物列表
	 * 
	 * @param httpResult
	 *            HTTP请求返回的结果数据
	 * @return 人物列表
	 */
	private ArrayList parseNearestPersonList(String httpResult) {
		ArrayList<AttentionTarget> nearestPersonList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					nearestPersonList = new ArrayList<AttentionTarget>();
					JSONArray userSearchArray = respJson.optJSONArray("user_search_list");
					if (userSearchArray != null && userSearchArray.length() > 0) {
						int personCount = userSearchArray.length();
						for (int i = 0; i < personCount; i++) {
							JSONObject userSearchObj = userSearchArray.getJSONObject(i);
							AttentionTarget person = parsePersonInfo(userSearchObj);
							nearestPersonList.add(person);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return nearestPersonList;
	}

	public ArrayList getDefaultHotPersonList(int type) {
		// Each hot type has its own storage slot. For type 2 this reads key searchHotUrl + "_2",
		// which is exactly the key getHotPersonList writes for page 1 of type 2.
		String httpResult = UserPrefs.getString(UpdateTimeKeys.searchHotUrl + "_" + type, null);
		Logger.info(TAG, "getDefaultHotPersonList=" + httpResult);
		return parseHotPersonList(type, httpResult);
	}

	/**
	 * 获取热门人物的列表，根据页码分页
	 * 
	 * @param type
	 *            搜索热门配置类型
	 * @param page
	 *            分页结果页码
	 * @return 人物列表
	 */
	public ArrayList getHotPersonList(int type, int page) {
		ArrayList<AttentionTarget> personList = null;
		Logger.debug(TAG, "getHotPersonList, page = " + page);
		String url = ApiUrls.searchHotUrl;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
			// The type argument is sent to the server under the field name tag.
			requestParams.put("tag", type);
			requestParams.put("page", page);
		} catch (JSONException e) {
			Logger.error(e);
			return personList;
		}
		String httpResult = this.httpClient.postJson(url, requestParams);

		personList = parseHotPersonList(type, httpResult);
		if (personList != null) {
			if (personList.size() > 0) {
				// 第一页人物数据缓存
				if (page == 1) {
					// 缓存人物列表的数据
					UserPrefs.putString(UpdateTimeKeys.searchHotUrl + "_" + type, httpResult);
				}
			}
		}
		return personList;
	}

	/**
	 * 解析热门人物的列表
	 * 
	 * @param httpResult
	 *            HTTP请求返回的结果数据
	 * @return 人物列表
	 */
	private ArrayList parseHotPersonList(int type, String httpResult) {
		// Same parsing as the other user_search_list parsers; the JSON content alone decides the
		// entries.
		ArrayList<AttentionTarget> personList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					personList = new ArrayList<AttentionTarget>();
					JSONArray userSearchArray = respJson.optJSONArray("user_search_list");
					if (userSearchArray != null && userSearchArray.length() > 0) {
						int personCount = userSearchArray.length();
						for (int i = 0; i < personCount; i++) {
							JSONObject userSearchObj = userSearchArray.getJSONObject(i);
							AttentionTarget person = parsePersonInfo(userSearchObj);
							personList.add(person);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return personList;
	}

	public ArrayList getPersonListByCond(SearchCondition searchCond, int page) {
		// Unlike the other searches, condition results are never stored, so no default method
		// exists for them and each call needs the network.
		ArrayList<AttentionTarget> personList = null;
		Logger.debug(TAG, "getPersonListByCond, page = " + page);
		String url = ApiUrls.searchDetailUrl;
		// Every SearchCondition field is sent as it is; there is no filtering or clamping of
		// ranges such as ageLow and ageUp here.
		JSONObject cond = null;
		try {
			cond = new JSONObject();
			cond.put("user_id", currentUser.userId);
			cond.put("sex", searchCond.sex);
			cond.put("age_low", searchCond.ageLow);
			cond.put("age_up", searchCond.ageUp);
			cond.put("province_id", searchCond.provinceId);
			cond.put("city_id", searchCond.cityId);
			cond.put("height_low", searchCond.heightLow);
			cond.put("height_up", searchCond.heightUp);
			cond.put("monthly_income_id", searchCond.monthlyIncomeId);
			cond.put("education_id", searchCond.educationId);
			cond.put("job_id", searchCond.jobId);
			cond.put("constellation_id", searchCond.constellationId);
			cond.put("blood", searchCond.bloodType);
			cond.put("head_flag", searchCond.headFlag);
			cond.put("page", page);
		} catch (JSONException e) {
			Logger.error(e);
			return personList;
		}
		String httpResult = this.httpClient.postJson(url, cond);

		personList = parsePersonListByCond(httpResult);
		return personList;
	}

	/**
	 * 解析根据条件搜索人物的列表
	 * 
	 * @param httpResult
	 *            HTTP请求返回的结果数据
	 * @return 人物列表
	 */
	private ArrayList parsePersonListByCond(String httpResult) {
		ArrayList<AttentionTarget> personList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					personList = new ArrayList<AttentionTarget>();
					JSONArray userSearchArray = respJson.optJSONArray("user_search_list");
					if (userSearchArray != null && userSearchArray.length() > 0) {
						int personCount = userSearchArray.length();
						for (int i = 0; i < personCount; i++) {
							JSONObject userSearchObj = userSearchArray.getJSONObject(i);
							AttentionTarget person = parsePersonInfo(userSearchObj);
							personList.add(person);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return personList;
	}

	public ArrayList getUserBlackList(int page) {
		ArrayList<UserInfo> userList = null;
		Logger.debug(TAG, "getUserBlackList, page = " + page);
		String url = ApiUrls.getBlackListUrl;
		JSONObject params = new JSONObject();
		try {
			params.put("user_id", currentUser.userId);
			params.put("page", page);
		} catch (JSONException e) {
			Logger.error(e);
			return userList;
		}
		String httpResult = this.httpClient.postJson(url, params);

		// The parsed list and the storage rule match the other lists: only a non-empty page 1 is
		// stored, under the fixed key user_black_list.
		userList = parseUserBlackList(httpResult);
		if (userList != null) {
			if (userList.size() > 0) {
				// 第一页用户列表数据缓存
				if (page == 1) {
					// 缓存用户列表的数据
					UserPrefs.putString("user_black_list", httpResult);
				}
			}
		}
		return userList;
	}

	/**
	 * 解析黑名单用户列表
	 * 
	 * @param httpResult
	 *            HTTP请求返回的结果数据
	 * @return 用户列表
	 */
	private ArrayList parseUserBlackList(String httpResult) {
		// Reads user_black_list entries into cached UserInfo objects, the same way as
		// parseDestinyList but with a different field set.
		ArrayList<UserInfo> userList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					userList = new ArrayList<UserInfo>();
					JSONArray userListArray = respJson.optJSONArray("user_black_list");
					if (userListArray != null && userListArray.length() > 0) {
						int personCount = userListArray.length();
						for (int i = 0; i < personCount; i++) {
							JSONObject userObj = userListArray.getJSONObject(i);
							int userId = userObj.optInt("user_id");
							// As in the destiny parser, the cached object for the id is updated in
							// place and that same object is added to the returned list.
							UserInfo user = PersonCache.getInstance().getIndexPerson(userId);
							user.userId = userObj.optInt("user_id");
							user.cityId = userObj.optInt("city_id");
							user.age = userObj.optString("age");
							user.height = userObj.optInt("height");
							user.personality = userObj.optString("personality");
							user.headUrl = userObj.optString("head_url");
							user.nickname = userObj.optString("nickname");
							user.vip = userObj.optInt("vip");
							user.sex = userObj.optInt("sex");
							userList.add(user);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return userList;
	}

	public ArrayList getDefaultGlamourPersonList(int board, int type) {
		// The key combines board and type. With board 1 and type 3 it becomes glamourUrl + "_1_3",
		// matching what getGlamourPersonList stores for page 1 of that board and type.
		String httpResult = UserPrefs.getString(UpdateTimeKeys.glamourUrl + "_" + board + "_" + type, null);
		Logger.info(TAG, "getDefaultGlamourPersonList=" + httpResult);
		return parseGlamourPersonList(httpResult);
	}

	/**
	 * 获取魅力榜单人物的列表，根据页码分页
	 * 
	 * @param board
	 *            榜单
	 * @param type
	 *            榜单类型
	 * @param page
	 *            分页结果页码
	 * @return 人物列表
	 */
	public ArrayList getGlamourPersonList(int board, int type, int page) {
		ArrayList<GlamourPerson> personList = null;
		Logger.debug(TAG, "getGlamourPersonList, type=" + type + ", page = " + page);
		String url = ApiUrls.getGlamourUrl;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
			requestParams.put("board", board);
			requestParams.put("type", type);
			requestParams.put("page", page);
			// The app's version code is sent alongside the board query; it is read through
			// NetworkUtil from the application instance, not from a Context passed by the caller.
			requestParams.put("ver_code", NetworkUtil.getMarketVersionCode(LoveApplication.getInstance()));
		} catch (JSONException e) {
			Logger.error(e);
			return personList;
		}
		String httpResult = this.httpClient.postJson(url, requestParams);

		personList = parseGlamourPersonList(httpResult);
		if (personList != null) {
			if (personList.size() > 0) {
				// 第一页人物数据缓存
				if (page == 1) {
					// 缓存人物列表的数据
					UserPrefs.putString(UpdateTimeKeys.glamourUrl + "_" + board + "_" + type, httpResult);
				}
			}
		}
		return personList;
	}

	/**
	 * 解析魅力榜单的人物列表
	 * 
	 * @param httpResult
	 *            HTTP请求返回的结果数据
	 * @return 人物列表
	 */
	private ArrayList parseGlamourPersonList(String httpResult) {
		// Returns null on empty text, invalid JSON or a nonzero result. On success it returns a
		// list, possibly empty, built by parseGlamourPerson.
		ArrayList<GlamourPerson> glamourPersonList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					glamourPersonList = new ArrayList<GlamourPerson>();
					JSONArray glamourListArray = respJson.optJSONArray("glamour_list");
					if (glamourListArray != null && glamourListArray.length() > 0) {
						int personCount = glamourListArray.length();
						for (int i = 0; i < personCount; i++) {
							JSONObject glamourObj = glamourListArray.getJSONObject(i);
							GlamourPerson person = parseGlamourPerson(glamourObj);
							glamourPersonList.add(person);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return glamourPersonList;
	}

	/**
	 * 根据JSON结果解析出榜单人物信息，封装在GlamourPerson实例中，返回
	 * 
	 * @param glamourObj
	 *            包含人物信息的JSON对象
	 * @return 人物实例
	 */
	private GlamourPerson parseGlamourPerson(JSONObject glamourObj) {
		// Builds a new GlamourPerson for each entry. Unlike parsePersonInfo, it does not read or
		// update PersonCache.
		GlamourPerson person = new GlamourPerson();
		person.userId = glamourObj.optInt("user_id");
		person.sex = glamourObj.optInt("sex");
		person.glamour = glamourObj.optInt("glamour");
		person.headUrlH = glamourObj.optString("head_url_h");
		person.headUrlM = glamourObj.optString("head_url_m");
		person.headUrl = glamourObj.optString("head_url");
		person.nickname = glamourObj.optString("nickname");
		person.age = glamourObj.optString("age");
		person.vip = glamourObj.optInt("vip");
		return person;
	}

	/* 任务-任务 */

	public ArrayList getPersonTaskList() {
		// Task lists are fetched fresh each time; nothing is stored in UserPrefs and there is no
		// default method.
		ArrayList<IndexPersonTask> personTaskList = null;
		Logger.debug(TAG, "getPersonTaskList");
		String url = ApiUrls.getUserMissionListV2Url;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
		} catch (JSONException e) {
			Logger.error(e);
			return personTaskList;
		}
		String httpResult = this.httpClient.postJson(url, requestParams);

		personTaskList = parsePersonTaskList(httpResult);
		return personTaskList;
	}

	private ArrayList parsePersonTaskList(String httpResult) {
		// Same null-versus-empty rule as the list parsers, reading the user_mission_list array.
		ArrayList<IndexPersonTask> personTaskList = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);// 原始结果
				if (respJson.optInt("result") == 0) {// 成功
					personTaskList = new ArrayList<IndexPersonTask>();
					JSONArray missionListArray = respJson
							.optJSONArray("user_mission_list");
					if (missionListArray != null
							&& missionListArray.length() > 0) {
						int personCount = missionListArray.length();
						for (int i = 0; i < personCount; i++) {
							JSONObject missionObj = missionListArray
									.getJSONObject(i);
							IndexPersonTask task = parsePersonTask(missionObj);
							personTaskList.add(task);
						}
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return personTaskList;
	}

	private IndexPersonTask parsePersonTask(JSONObject missionJSON) {
		IndexPersonTask task = new IndexPersonTask();
		task.id = missionJSON.optInt("id");
		task.missionId = missionJSON.optInt("mission_id");
		task.category = missionJSON.optInt("category");
		task.priority = missionJSON.optInt("priority");
		task.title = missionJSON.optString("title");
		task.description = missionJSON.optString("description");
		task.rewards = missionJSON.optInt("rewards");
		task.goal = missionJSON.optInt("goal");
		// The server field process_rate is stored in processStatus.
		task.processStatus = missionJSON.optInt("process_rate");
		task.rewardStatus = missionJSON.optInt("reward_status");
		// Logs every raw mission object at debug level as it is parsed.
		Logger.debug(TAG, missionJSON.toString());
		return task;
	}

	/* 任务-领取任务 */

	public Integer getTaskReward(int missionId) {
		// Returns the gold granted for the mission, or null if the body could not be built or the
		// response was not a success.
		Integer gold = null;
		Logger.debug(TAG, "getTaskReward");
		String url = ApiUrls.getMissionRewardV2Url;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
			requestParams.put("mission_id", missionId);
			// The session key is sent along with the user id when claiming a reward.
			requestParams.put("session_key", currentUser.sessionKey);
		} catch (JSONException e) {
			Logger.error(e);
			return gold;
		}

		String httpResult = this.httpClient.postJson(url, requestParams);

		gold = parseTaskReward(httpResult);
		return gold;
	}

	private Integer parseTaskReward(String httpResult) {
		// On success without a gold field, optInt yields 0, so a non-null 0 can mean success with
		// no reward value.
		Integer gold = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject jsonObj = new JSONObject(httpResult);
				int result = jsonObj.optInt("result");
				if (result == 0) {// 成功
					gold = jsonObj.optInt("gold");
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return gold;
	}

	/**
	 * Returns the raw response text, or null if the body could not be built. Parsing is a separate
	 * static step through parseInducedMessageConfig.
	 */
	public String getInducedMessageConfig(Context context, int destinyId) {
		Logger.debug(TAG, "getInducedMessageConfig");
		String url = ApiUrls.getConfigUrl;
		JSONObject requestParams = new JSONObject();
		try {
			// The client id comes from ClientManager, not from currentUser.
			requestParams.put(ParamKeys.clientIdKey, ClientManager.getClientId());
			requestParams.put("user_id", currentUser.userId);
			requestParams.put("type", destinyId);
			requestParams.put("ver_code", NetworkUtil.getMarketVersionCode(context));
		} catch (JSONException e) {
			Logger.error(e);
			return null;
		}
		return this.httpClient.postJson(url, requestParams);
	}

	/**
	 * Static, so it can be used without an instance. It returns a wrapper only when result is 0
	 * and virtual_config parses into valid ListData; in every other case it returns null.
	 */
	public static ResultWrapper parseInducedMessageConfig(String httpResult) {
		ResultWrapper resultWrapper = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject jsonObj = new JSONObject(httpResult);
				int result = jsonObj.optInt("result");
				if (result == 0) {// 成功
					resultWrapper = new ResultWrapper();
					resultWrapper.data = parseInducedMessageConfigItem(jsonObj.optJSONObject("virtual_config"));
					if (resultWrapper.data == null) {
						resultWrapper = null;
					}
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return resultWrapper;
	}

	/**
	 * enable equal to 1 sets success to true, and any other value sets it to false; times becomes
	 * total. period_list is read as text such as "[30,60,90]": the outer characters are dropped
	 * and the rest is split on commas into integers. With times 3 this yields three entries and
	 * the data is kept; with times 4 it holds fewer entries than total and null is returned.
	 */
	private static ListData parseInducedMessageConfigItem(JSONObject itemObject) {
		ListData data = null;
		if (itemObject != null) {
			data = new ListData();
			data.success = (1 == itemObject.optInt("enable")) ? true : false;
			data.total = itemObject.optInt("times");
			String intervals = itemObject.optString("period_list");
			if (!StringUtil.isEmpty(intervals)) {
				// 去掉首尾的括号
				intervals = intervals.substring(1, intervals.length() - 1);
				Logger.info(TAG, "parseInducedMessageConfigItem, intervals=" + intervals);
				String seperator = ",";
				// split keeps surrounding spaces, so "[30, 60]" yields " 60", which
				// Integer.valueOf rejects. The catch below then discards the whole config, not
				// just that entry.
				String[] availableInterval = intervals.split(seperator);
				data.list = new ArrayList<Integer>();
				try {
					for (String item : availableInterval) {
						data.list.add(Integer.valueOf(item));
					}
					Logger.info(TAG, "parseInducedMessageConfigItem, item.intervals.size()=" + data.list.size());
					// A list with more entries than total is still accepted; only a shorter list
					// is rejected.
					if (data.list.size() < data.total) {
						data = null;// 间隔数少于总次数时配置无效
					}
				} catch (Exception e) {
					data = null;
					Logger.error(e);
				}
			} else {
				// A missing or empty period_list makes the config invalid even when enable is 1.
				data = null;
			}
		}
		return data;
	}

	public Integer getInducedMessage() {
		// Returns the server's result code, or null when the body could not be built or the
		// response had no readable result.
		Integer result = null;
		Logger.debug(TAG, "getInducedMessage");
		String url = ApiUrls.getVirtualMsgUrl;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
		} catch (JSONException e) {
			Logger.error(e);
			return result;
		}

		String httpResult = this.httpClient.postJson(url, requestParams);

		result = parseInducedMessage(httpResult);
		return result;
	}

	/**
	 * Returns the result code whatever its value, so a success code and an error code both come
	 * back non-null. Null comes only from empty text, invalid JSON, or a missing result field.
	 * submitStartLog and sendMessageInfo reuse this parser for their status.
	 */
	private Integer parseInducedMessage(String httpResult) {
		Integer statusCode = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject jsonObj = new JSONObject(httpResult);
				if (jsonObj.has("result")) {
					int result = jsonObj.optInt("result");
					statusCode = result;
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return statusCode;
	}

	public VersionInfo checkSystemUpdate(Context context) {
		// Returns version details from the server; whether an update exists is left for the caller
		// to decide from VersionInfo.
		VersionInfo versionInfo = null;
		Logger.debug(TAG, "systemUpdate");
		String url = ApiUrls.checkVersionUrl;
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("user_id", currentUser.userId);
			requestParams.put("ver_code", NetworkUtil.getMarketVersionCode(context));
			// The channel id is the value NetworkUtil.getMetaData returns for the key shown, sent
			// as-is.
			requestParams.put("channel_id", NetworkUtil.getMetaData(context, "YT_CHANNEL_ID"));
		} catch (JSONException e) {
			Logger.error(e);
			return versionInfo;
		}

		String httpResult = this.httpClient.postJson(url, requestParams);

		versionInfo = parseSystemUpdate(httpResult);
		return versionInfo;
	}

	/**
	 * Unlike the list parsers, a nonzero result still returns a VersionInfo, with only result set.
	 * Null comes only from empty or non-JSON text, so callers must check result before using the
	 * other fields.
	 */
	private VersionInfo parseSystemUpdate(String httpResult) {
		VersionInfo versionInfo = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				VersionInfo info = new VersionInfo();
				JSONObject jsonObj = new JSONObject(httpResult);
				info.result = jsonObj.optInt("result");
				if (info.result == 0) {
					info.verName = jsonObj.optString("ver_name");
					info.verCode = jsonObj.optInt("ver_code");
					info.size = jsonObj.optInt("size");
					info.pubTime = jsonObj.optLong("pub_time");
					info.summary = jsonObj.optString("summary");
					info.url = jsonObj.optString("url");
					info.result = jsonObj.optInt("result");
				}
				versionInfo = info;
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return versionInfo;
	}
	
	public String registerClient(Context context) {
		// Collects device, SIM, network and package details into one JSON object and returns the
		// client id the server assigns, or null on failure.
		String clientId = null;
		Logger.debug(TAG, "registerClient");

		String url = ApiUrls.registerClientUrl;

		JSONObject params = new JSONObject();
		try {
			params.put(ParamKeys.channelId, NetworkUtil.getChannelId(context));
			// All three telephony values come from the TelephonyManager system service; the
			// platform permission rules for reading them apply.
			TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			params.put(ParamKeys.imei, telMgr.getDeviceId());
			params.put(ParamKeys.simNum, telMgr.getSubscriberId());
			params.put(ParamKeys.operator, telMgr.getSimOperator());
			params.put(ParamKeys.macAddr, NetworkUtil.getMacAddress(context));
			params.put(ParamKeys.resolution, NetworkUtil.getResolution(context));
			params.put(ParamKeys.mobileOs, Build.VERSION.RELEASE);
			params.put(ParamKeys.agentModel, Build.MODEL);
			String pkgName = context.getPackageName();
			params.put(ParamKeys.marketVersion, NetworkUtil.getMarketVersion(context));
			params.put(ParamKeys.marketVersionCode, NetworkUtil.getMarketVersionCode(context));
			// marketOsUser is always sent as an empty string.
			params.put(ParamKeys.marketOsUser, "");
			params.put(ParamKeys.marketPackageName, pkgName);
			String installPath = context.getPackageCodePath();
			// The install path from getPackageCodePath is sent under encodedKey.
			params.put(ParamKeys.encodedKey, installPath);
			params.put(ParamKeys.userTypeKey, NetworkUtil.getUserType(context));
		} catch (JSONException e) {
			Logger.error(e);
			return clientId;
		}

		// The JSON is turned into a string and posted as the single form field dataKey, not as a
		// JSON body as in the other requests.
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put(ParamKeys.dataKey, params.toString());

		String httpResult = this.httpClient.postForm(url, requestParams);

		clientId = parseRegisterClient(httpResult);

		return clientId;
	}

	private String parseRegisterClient(String httpResult) {
		String clientId = null;
		if (!StringUtil.isEmpty(httpResult)) {
			try {
				JSONObject respJson = new JSONObject(httpResult);
				int result = respJson.optInt("result");
				// Success here is result 1, unlike the result 0 that every other parser in this
				// class treats as success.
				if (result == 1) {
					clientId = respJson.optString(ParamKeys.clientIdKey);
				}
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return clientId;
	}
	
	public Integer submitStartLog(Context context, String clientId, int source) {
		// Posts one start event for the given client id and returns the server's result code
		// through parseInducedMessage.
		Integer result = null;
		Logger.debug(TAG, "submitStartLog");
		String url = ApiUrls.submitUserEventUrl;
		JSONObject events = null;
		try {
			events = new JSONObject();
			// The event keys use the camel-case ParamKeys entries, unlike registerClient, which
			// uses the plain ones.
			events.put(ParamKeys.clientIdCamelKey, clientId);
			events.put(ParamKeys.actionTypeKey, 11);
			events.put(ParamKeys.actionViaKey, 1);
			events.put(ParamKeys.resIdKey, 0);
			events.put(ParamKeys.pushIdKey, 0);
			String pkgName = context.getPackageName();
			events.put(ParamKeys.pkgNameKey, pkgName);
			events.put(ParamKeys.verCodeKey, NetworkUtil.getMarketVersionCode(context));
			events.put(ParamKeys.pushVerCodeKey, 0);
			events.put(ParamKeys.userTypeCamelKey, NetworkUtil.getUserType(context));
			events.put(ParamKeys.channelIdCamelKey, NetworkUtil.getChannelId(context));
			// The source argument is sent under the userIdKey field.
			events.put(ParamKeys.userIdKey, source);
		} catch (JSONException e) {
			Logger.error(e);
			return result;
		}

		Map<String, String> requestParams = new HashMap<String, String>();
		// Wrapped the same way as registerClient: the whole event JSON becomes the text of the
		// dataKey form field.
		requestParams.put(ParamKeys.dataKey, events.toString());

		String httpResult = this.httpClient.postForm(url, requestParams);

		result = parseInducedMessage(httpResult);
		return result;
	}
	
	public Integer sendMessageInfo(String uuid, int msgType, int userId, int friendId, String message) {
		// Sends message details as query parameters on a GET request and returns the result code
		// read by parseInducedMessage.
		Integer result = null;
		Logger.debug("messageInfo", message);
		String url = ApiUrls.pushFeedbackUrl + buildMessageInfoUrl(uuid, msgType, userId, friendId, message);
		Logger.debug(TAG, "url = " + url);
		// A fresh HttpClient is created for each call instead of using the shared downloader.
		HttpClient httpClient = new HttpClient();
		String httpResult = httpClient.get(url);
		result = parseInducedMessage(httpResult);
		return result;
	}
	
	public String buildMessageInfoUrl(String uuid, int msgType, int userId, int friendId, String message) {
		// Example: userId 5, uuid "a", msgType 1, friendId 7 and message "hi there" give
		// "?user_id=5&uuid=a&msg_type=1&friend_id=7&message=hi+there&time=" followed by the
		// current milliseconds. URLEncoder turns the space into "+".
		String url = "";
		url += String.format("?%s=%d", "user_id", userId);
		try {
			// Only message is passed through URLEncoder; uuid is inserted as given.
			url += String.format("&%s=%s", "uuid", uuid);
			url += String.format("&%s=%d", "msg_type", msgType);
			url += String.format("&%s=%d", "friend_id", friendId);
			// If encoding throws, for example on a null message, the catch returns the parameters
			// added so far, without message or time.
			url += String.format("&%s=%s", "message", URLEncoder.encode(message, "utf8"));
			url += String.format("&%s=%d", "time", System.currentTimeMillis());
		} catch (Exception e) {
			Logger.error(e);
		}
		return url;
	}
	
	private IntPair parseCoinResult(String jsonData) {
		// Returns the result code and gold together whatever the result, so callers must check
		// first before trusting second. A missing gold gives 0, and null comes only from empty or
		// non-JSON text.
		IntPair result = null;
		if (!StringUtil.isEmpty(jsonData)) {
			try {
				IntPair pair = new IntPair();
				JSONObject jsonObj = new JSONObject(jsonData);
				pair.first = jsonObj.optInt("result");
				pair.second = jsonObj.optInt("gold");
				result = pair;
			} catch (JSONException e) {
				Logger.error(e);
			}
		}
		return result;
	}

	public IntPair sendGift(int targetId, int type) {
		// Sends the sender's id and session key with the receiver and gift id, and returns the
		// result and gold pair from parseCoinResult.
		IntPair result = null;
		Logger.debug(TAG, "sendGift");
		String url = ApiUrls.sendGiftUrl;
		JSONObject params = new JSONObject();
		try {
			params.put("send_user_id", currentUser.userId);
			params.put("session_key", currentUser.sessionKey);
			params.put("receive_user_id", targetId);
			params.put("gift_id", type);
		} catch (JSONException e) {
			Logger.error(e);
			return result;
		}

		String httpResult = this.httpClient.postJson(url, params);
		result = parseCoinResult(httpResult);
		return result;
	}

	public IntPair sendProfessVerify(int targetId) {
		// Same request and result handling as sendGift, but with its own field names and type
		// fixed at 0.
		IntPair result = null;
		Logger.debug(TAG, "sendProfessVerify");
		String url = ApiUrls.payProfessUrl;
		JSONObject params = new JSONObject();
		try {
			params.put("user_id", currentUser.userId);
			params.put("to_user_id", targetId);
			params.put("session_key", currentUser.sessionKey);
			params.put("type", 0);
		} catch (JSONException e) {
			Logger.error(e);
			return result;
		}

		String httpResult = this.httpClient.postJson(url, params);
		result = parseCoinResult(httpResult);
		return result;
	}
}
