/*
 * Holds one shared UserProfile in a static field and offers static calls that read from it and
 * write back into it. Most request methods build a JSON body from the profile's userId and
 * sessionKey, POST it with HttpClient, and parse the reply into the profile's lists and fields,
 * into PersonCache, into UserPrefs or into local tables. Many builders and counters read indexMine
 * directly, so getIndexMine or setIndexMine must have run before them. Parsers that return null do
 * so when the reply's result is not 0, and paged parsers clear the profile's list on page 1 and
 * append on later pages. Several entry points only start a task object with a callback and return
 * at once.
 */
package com.torbevio.love.api;

import android.app.Activity;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.CryptoUtil;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.cache.UserHistoryTable;
import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.data.model.Category;
import com.torbevio.love.data.model.ChatMessage;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.data.model.Order;
import com.torbevio.love.data.model.PricedItem;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The lock guards only creating, clearing and replacing the profile; every
 * other method reads and writes indexMine and its lists without it.
 */
public class IndexMineApi {
	
	static final String TAG = IndexMineApi.class.getSimpleName();
	
	/**
	 * Null until getIndexMine or setIndexMine runs, and null again after clearIndexMine. Builders
	 * that use it without calling getIndexMine first throw NullPointerException while it is null.
	 */
	static UserProfile indexMine = null;
	
	/**
	 * A private monitor rather than the class object, so only the three accessor methods contend
	 * for it.
	 */
	private static Object lock = new Object();
	
	/**
	 * The profile is created at most once under the lock and registered in PersonCache so later
	 * lookups share it. The hex hash in the log shows which instance callers received.
	 */
	public static UserProfile getIndexMine() {
		synchronized (lock) {
			if (indexMine == null) {
				indexMine = UserProfile.getInstance();
				PersonCache.getInstance().putPerson(indexMine);
				
				Logger.d(TAG, "initIndexMine = " + indexMine.toString());
			}
			// Logs on every call, not only when the profile is created, so repeated calls can be
			// matched against the instance setIndexMine installed.
			Logger.d(
					TAG,
					"getIndexMine "
							+ indexMine.getClass().getName() + "@"
							+ Integer.toHexString(indexMine.hashCode()));
			return indexMine;
		}
	}
	
	/**
	 * Clears the saved copy and drops the field. The next getIndexMine then builds a new profile
	 * through UserProfile.getInstance.
	 */
	public static void clearIndexMine() {
		synchronized (lock) {
			// UserProfile's saved copy is cleared before the field is dropped, so the next
			// getIndexMine cannot get the old object back from getInstance.
			UserProfile.clearInstance();
			indexMine = null;
		}
	}
	
	/**
	 * Replaces the current profile, saves it and registers it in PersonCache in one locked block.
	 * The parameter shadows the static field, so writes and the final log use the class-qualified
	 * name to reach the field.
	 */
	public static void setIndexMine(UserProfile indexMine) {
		// A null argument throws NullPointerException here, before the lock is taken or any state
		// changes.
		Logger.d(
				TAG,
				"setIndexMine = "
						+ indexMine.getClass().getName() + "@"
						+ Integer.toHexString(indexMine.hashCode()));
		synchronized (lock) {
			IndexMineApi.indexMine = indexMine;
			// After this block the field, UserProfile's saved instance and PersonCache all refer
			// to the same object.
			UserProfile.setInstance(indexMine);
			PersonCache.getInstance().putPerson(IndexMineApi.indexMine);
		}
		Logger.d(
				TAG,
				"setIndexMine = "
						+ IndexMineApi.indexMine.getClass().getName() + "@"
						+ Integer.toHexString(IndexMineApi.indexMine.hashCode()));
	}
	
	// 获取一段私聊消息
	private static Conversation loadMessageSection(int indexerId, ActionCallback callback) {
		// Makes sure indexMine exists before allMessages is read. Bucket 0 holds private chats
		// keyed by the other user's id.
		getIndexMine();
		// 私聊
		if (callback != null) {
			// Gets indexerId both as a constructor argument and as the execute argument. It is
			// started before the cached section is read below.
			new RecentMessagesTask(indexerId, callback).execute(indexerId);
		}
		Logger.d(TAG, "mIndexMine.map_messages_list = " + indexMine.allMessages);
		Logger.d(TAG, "mIndexMine.map_messages_list.get(IndexMutual.TYPE_CHAT) = "
				+ indexMine.allMessages.get(0));
		// Bucket 0 must already be in allMessages; within it each conversation is keyed by the
		// peer's id, not by the owner's.
		Conversation conversation = indexMine.allMessages.get(0).get(
				indexerId);
		// A missing or empty conversation is reloaded from MutualInfoTable and cached under
		// indexerId. For example, if peer 42 has no cached messages, the first call queries and
		// stores the result; a later call finds a non-empty conversation and skips the query.
		if (conversation == null || conversation.messages.size() == 0) {
			conversation = new MutualInfoTable().queryChatInfo(indexMine.userId, indexerId);
			indexMine.allMessages.get(0).put(indexerId, conversation);
		}
		return conversation;
	}
	
	// 返回 vipList 的副本
	public static ArrayList getPricedItemList() {
		// Does not call getIndexMine, so the profile must already exist. The vipList is
		// created if absent, so callers never receive null.
		if (indexMine.vipList == null) {
			indexMine.vipList = new ArrayList<PricedItem>();
		}
		// A shallow copy: callers can add to or remove from it without touching vipList, but the
		// PricedItem objects are shared.
		ArrayList list = new ArrayList();
		for (Object obj : indexMine.vipList) {
			// Each element of vipList must be a PricedItem, or the cast throws ClassCastException.
			PricedItem pricedItem = (PricedItem) obj;
			list.add(pricedItem);
		}
		return list;
	}
	
	/**
	 * VipListTask runs only with a non-null callback; otherwise this just makes sure the profile
	 * exists.
	 */
	public static void refreshMessages(Activity activity, ActionCallback callback) {
		getIndexMine();
		if (callback != null) {
			new VipListTask(activity, callback).execute();
		}
	}
	
	/**
	 * Unlike refreshMessages, the task starts even when callback is null. The activity is passed
	 * twice, once in each of the first two constructor slots, and no result is returned here.
	 */
	public static void loadUsers(Activity activity, int type, int retryCount, ActionCallback callback) {
		getIndexMine();
		new PayOrderTask(activity, activity, callback, type, retryCount).execute();
	}
	
	/**
	 * Same shape as loadUsers, but it starts PayWebOrderTask.
	 */
	public static void loadRecommendUsers(Activity activity, int type, int retryCount, ActionCallback callback) {
		getIndexMine();
		new PayWebOrderTask(activity, activity, callback, type, retryCount).execute();
	}
	
	/**
	 * Passes all the profile text fields and blockedId to CardPayTask unchanged; any check on them
	 * happens in the task.
	 */
	public static void submitProfile(Activity activity, int type, int blockedId, String emotion, String personality,
			String emotionAdd, String personalityAdd, ActionCallback callback) {
		getIndexMine();
		new CardPayTask(activity, activity,
				callback, type, blockedId, emotion, personality, emotionAdd, personalityAdd).execute();
	}
	
	public static void loadVisitors(Activity activity, int retryCount, int page, ActionCallback callback) {
		getIndexMine();
		// An empty Void array is the same as calling execute with no arguments.
		new UnionPayTask(activity, activity, callback, retryCount, page).execute(new Void[0]);
	}
	
	// 更新心动列表
	public static ArrayList loadHeartbeats(Activity activity, ActionCallback callback) {
		getIndexMine();
		if (callback != null) {
			// The task is started before the list is read, so the list returned below is whatever
			// beansSetList holds at this moment.
			new GoldListTask(activity, callback).execute(new Void[0]);
		}
		// Returns the profile's own list (the bean packs GoldListTask fills), never null. Unlike
		// getPricedItemList, this is not a copy.
		if (indexMine.beansSetList == null) {
			indexMine.beansSetList = new ArrayList();
		}
		return indexMine.beansSetList;
	}
	
	// 拉取账户历史
	public static ArrayList getHistoryList(int type, int page) {
		getIndexMine();
		// Type 0 selects the gold history endpoint and any other value selects the vip history
		// endpoint; parseHistoryList splits the reply key and target list the same way.
		String httpUrl = ApiUrls.getUserVipHistoryUrl;
		if (type == 0) {
			httpUrl = ApiUrls.getUserGoldHistoryUrl;
		}
		
		// The page size is fixed at 20 rows in buildHistoryRequest.
		String data = buildHistoryRequest(page);
		Logger.d(TAG, "getHistoryList, httpUrl = " + httpUrl + ";data = " + data);
		
		// post returns the reply body as a string, which is parsed right away.
		String response = new HttpClient().post(httpUrl, data);
		return parseHistoryList(response, type, page);
	}
	
	private static String buildHistoryRequest(int page) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("page", page);
			json.put("number", 20);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	private static ArrayList parseHistoryList(String response, int type, int page) {
		Logger.d(TAG, "parseHistoryList, response = " + response);
		// Stays null unless the reply parses and its result is 0; a JSON failure partway through
		// the rows also leaves it null.
		ArrayList list = null;
        try
        {
            JSONObject json = new JSONObject(response);
			// optInt gives 0 when "result" is missing, so a reply without that key is handled like
			// a success.
			int result = json.optInt("result");
            if (result == 0) {
				ArrayList<Order> order_list = null;
                // Defaults to the gold key and list; only a non-zero type switches both to the vip
                // versions.
                String order_list_key = "user_gold_history_list";
				if (type == 0) {
					order_list = indexMine.beansHistoryList;
				} else {
					order_list_key = "user_vip_history_list";
					order_list = indexMine.vipHistoryList;
				}
                JSONArray u_list = json.optJSONArray(order_list_key);
                UserHistoryTable uht = new UserHistoryTable();
                // Page 1 resets both the in-memory list and the stored rows for this type, so
                // later pages append. For example, page 1 with 20 rows leaves 20 in the list, and
                // page 2 with 5 rows brings it to 25.
                if (page == 1) {
                    order_list.clear();
                    uht.deleteHistoryByType(type);
                }
                // Holds only this page's rows, while order_list gathers every page loaded since
                // page 1.
                ArrayList resulList = new ArrayList();
                if ((u_list != null) && (u_list.length() > 0)) {
                    for (int i = 0; i < u_list.length(); ++i) {
						Order order = new Order();
						JSONObject o = u_list.getJSONObject(i);
						order.id = o.optInt("id");
						// Each row is stamped with the profile's own id, not one taken from the
						// reply.
						order.userId = getIndexMine().userId;
						order.outTradeNo = o.optString("out_trade_no");
						order.subject = o.optString("subject");
						order.createTime = o.optLong("create_time");
						order.status = o.optInt("status");
						// The type is stored on each row so deleteHistoryByType can remove that
						// type's rows when page 1 is loaded again.
						order.type = type;
						order_list.add(order);
						uht.addHistory(order);
						resulList.add(order);
                    }
                }
                list = resulList;
            }
        }
        catch (JSONException e) {
			Logger.exception(e);
        }
        
        return list;
	}
	
	// 获取指定类型的消息会话
	public static Conversation getMessageSection(int receiveType, int indexerId, ActionCallback callback) {
		getIndexMine();
		Conversation messages = null;
		// Type 0 is the per-peer bucket. Every other type keeps a single conversation keyed by the
		// profile's own userId, so indexerId and callback are unused on that path.
		if (receiveType == 0) {
			messages = loadMessageSection(indexerId, callback);
		} else {
			Map<Integer, Conversation> map = indexMine.allMessages.get(receiveType);
			// A missing bucket is created and stored here, so later calls and countSection find
			// it.
			if (map == null) {
				map = new HashMap<>();
				indexMine.allMessages.put(receiveType, map);
			}
			messages = map.get(indexMine.userId);
			// Unlike bucket 0, a cached conversation is reused even when it is empty; only a
			// missing one triggers the table query.
			if (messages == null) {
				messages = new MutualInfoTable().queryByReceiveAndType(indexMine.userId, receiveType);
				map.put(indexMine.userId, messages);
			}
		}
		return messages;
	}
	
	// 获取未读消息数量
	public static int countMessages(int receiveType) {
		int count = 0;
		// Reads the bucket without a null check, so that receiveType must already be in
		// allMessages. countSection is the form that returns 0 for a missing bucket.
		Collection<Conversation> values = indexMine.allMessages.get(receiveType).values();
		for (Conversation m : values) {
			count += m.unreadCount;
		}
		
		return count;
	}
	
	// 获取全部未读消息数量
	public static int countAllMessages() {
		int count = 0;
		// Sums unread counts across every bucket. For example, peers with 2 and 3 unread in bucket
		// 0 and 4 unread in bucket 1 give 9.
		Collection<Map<Integer, Conversation>> all = indexMine.allMessages.values();
		for (Map<Integer, Conversation> map : all) {
			Collection<Conversation> values = map.values();
			for (Conversation m : values) {
				count += m.unreadCount;
			}
		}
		return count;
	}
	
	// 按类型获取未读消息数量
	public static int countSection(int receiveType) {
		int count = 0;
		// A missing bucket counts as 0 and is not created.
		Map<Integer, Conversation> section = indexMine.allMessages.get(receiveType);
		if (section != null) {
			Collection<Conversation> values = section.values();
			for (Conversation m : values) {
				count += m.unreadCount;
			}
		}
		return count;
	}
	
	public static ArrayList getReceivedList(int page) {
		getIndexMine();
		String httpUrl = ApiUrls.getLoveProfessUrl;
		String data = buildReceivedRequest(page);
		Logger.d(TAG, "httpUrl = " + httpUrl);
        Logger.d(TAG, "data = " + data);
        Logger.d(TAG, "page = " + page);
        
        String response = new HttpClient().post(httpUrl, data);
		return parseReceivedList(response, page);
	}
	
	private static String buildReceivedRequest(int page) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			// A fixed type 0 is sent with the same page size of 20 used by the other paged lists.
			json.put("type", 0);
			json.put("page", page);
			json.put("number", 20);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	private static ArrayList parseReceivedList(String response, int page) {
		Logger.d(TAG, "response = " + response);
		// Null when parsing fails or result is not 0. It is an empty list when result is 0 but
		// received_list is absent, and in that case the profile list is left as it was.
		ArrayList list = null;
        try
        {
            JSONObject json = new JSONObject(response);
			int result = json.optInt("result");
            if (result == 0) {
                list = new ArrayList();
                JSONArray u_list = json.optJSONArray("received_list");
                if (u_list != null) {
                    // The in-memory list is cleared only when page 1 carries a received_list
                    // array, so a page 1 reply without the array keeps the old entries.
                    if (page == 1) {
                        Logger.d(TAG, "mIndexMine.profess_received_list.clear()");
						indexMine.professReceivedList.clear();
                    }
                    for (int i = 0; i < u_list.length(); ++i) {
                        JSONObject o = u_list.getJSONObject(i);
						ChatMessage msg = new ChatMessage();
						// voice_id fills both id and voiceId. professListJson writes only
						// voice_id, so both fields come from the same key when the saved JSON is
						// read back.
						msg.id = o.optInt("voice_id");
						msg.fromUserId = o.optInt("user_id");
						msg.toUserId = indexMine.userId;
						
						// Sender fields are written onto the object PersonCache returns for that id
						// rather than onto a new instance.
						UserInfo e = PersonCache.getInstance().getIndexPerson(msg.fromUserId);
						e.sex = o.optInt("sex");
						e.nickname = o.optString("nickname");
						e.headUrl = o.optString("head_url");
						e.age = o.optString("age");
						e.height = o.optInt("height");
						e.cityId = o.optInt("city_id");
						e.vip = o.optInt("vip");
						e.personality = o.optString("personality");
						msg.content = o.optString("content");
						msg.contentTime = o.optInt("content_time");
						// The "size" key is stored as contentType, and professListJson writes
						// contentType back under "size", so the saved form uses the same key names
						// as the reply.
						msg.contentType = o.optInt("size");
						msg.readStatus = o.optInt("read_status");
						msg.sortTime = o.optLong("create_time");
						msg.voiceId = o.optInt("voice_id");
						
						indexMine.professReceivedList.add(msg);
						list.add(msg);
                    }
                    // The whole accumulated list is persisted, not just this page.
                    UserPrefs.putString("profess_received_list", professListJson(indexMine.professReceivedList));
					Logger.d(TAG, "mIndexMine.profess_received_list.size() = "
							+ indexMine.professReceivedList.size());
					Logger.d(TAG, "resulList.size() = " + list.size());
                }
            }
        } catch (JSONException e) {
			Logger.exception(e);
        }
        
        return list;
	}
	
	/**
	 * The received list as the JSON array UserProfile.loadProfessReceivedList reads back, with
	 * each sender's fields taken from PersonCache.
	 */
	public static String professListJson(ArrayList list) {
		JSONArray array = new JSONArray();
		try {
			// Every element must be a ChatMessage, or the cast throws ClassCastException.
			for (Object obj : list) {
				ChatMessage msg = (ChatMessage) obj;
				// Sender fields come from PersonCache rather than the message, so they are
				// whatever that cache entry holds at the time of the call.
				UserInfo e = PersonCache.getInstance().getIndexPerson(msg.fromUserId);
				JSONObject o = new JSONObject();
				o.put("user_id", msg.fromUserId);
				o.put("sex", e.sex);
				o.put("nickname", e.nickname);
				o.put("head_url", e.headUrl);
				o.put("age", e.age);
				o.put("height", e.height);
				o.put("city_id", e.cityId);
				o.put("vip", e.vip);
				o.put("personality", e.personality);
				o.put("content", msg.content);
				o.put("content_time", msg.contentTime);
				o.put("size", msg.contentType);
				o.put("read_status", msg.readStatus);
				o.put("create_time", msg.sortTime);
				o.put("voice_id", msg.voiceId);
				array.put(o);
			}
		} catch (JSONException e) {
			// A JSONException ends the loop, and the array built up to that point is still
			// returned.
			Logger.exception(e);
		}
		return array.toString();
	}
	
	// 心动
	public static Integer getHeartbeat(int type) {
		// Does not call getIndexMine, and buildHeartbeatRequest reads indexMine directly, so the
		// profile must already exist.
		String httpUrl = ApiUrls.getHeartbeatUrl;
		String data = buildHeartbeatRequest(type);
		Logger.d(TAG, "httpUrl = " + httpUrl);
        Logger.d(TAG, "data = " + data);
        
        String response = new HttpClient().post(httpUrl, data);
		return parseHeartbeat(response, type);
	}

	private static String buildHeartbeatRequest(int type) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("type", type);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	private static Integer parseHeartbeat(String response, int type) {
		// Returns the reply's result code, including non-zero codes. It is null only when parsing
		// fails.
		Integer result = null;
        try
        {
            JSONObject json = new JSONObject(response);
			result = json.optInt("result");
            if (result == 0) {
				// remain_times is updated for every type on success, but only type 0 rebuilds
				// heartbeatList.
				indexMine.remainTimes = json.optInt("remain_times");
				if (type == 0) {
					JSONArray u_list = json.optJSONArray("heartbeat_list");
					if (u_list != null) {
						// Cleared only when the reply carries heartbeat_list, and refilled with
						// new UserInfo objects rather than PersonCache entries.
						indexMine.heartbeatList.clear();
						for (int i = 0; i < u_list.length(); ++i) {
							UserInfo indexPerson = new UserInfo();
							indexPerson.userId = u_list.getJSONObject(i).optInt("user_id");
							indexPerson.cityId = u_list.getJSONObject(i).optInt("city_id");
							indexPerson.age = u_list.getJSONObject(i).optString("age");
							// The vip flag is read from "isVip" here, while the follow and
							// received lists read "vip".
							indexPerson.vip = u_list.getJSONObject(i).optInt("isVip");
							indexPerson.recommend = u_list.getJSONObject(i).optString("recommend");
							indexPerson.headUrlM = u_list.getJSONObject(i).optString("head_url_m");
							indexMine.heartbeatList.add(indexPerson);
						}
					}
				}
            }
        } catch (JSONException e){
        	Logger.exception(e);
        	// Reset to null even if result was already read, so a failure while reading the list
        	// reports null rather than 0.
        	result = null;
        }
        
        return result;
	}
	
	// 重置密码
	public static Integer changePassword() {
		String httpUrl = ApiUrls.resetPasswordUrl;
		String data = buildChangePasswordRequest();
		Logger.d(TAG, "httpUrl = " + httpUrl);
        
        String response = new HttpClient().post(httpUrl, data);
		// Like the other write calls below, it returns whatever UserInfoService.parseResultCode
		// makes of the reply.
		return UserInfoService.parseResultCode(response);
	}

	private static String buildChangePasswordRequest() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			// Sends the encoded form of the new password, so it must be set on indexMine before
			// this call.
			json.put("new_password", CryptoUtil.encrypt(indexMine.newPassword));
			json.put("session_key", indexMine.sessionKey);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 意见反馈问题列表
	public static ArrayList getFeedbackList() {
		String httpUrl = ApiUrls.getUserFeedbackListUrl;
		String data = buildFeedbackListRequest();
		Logger.d(TAG, "httpUrl = " + httpUrl);
        Logger.d(TAG, "data = " + data);
        
        String response = new HttpClient().post(httpUrl, data);
		return parseFeedbackList(response);
	}

	private static String buildFeedbackListRequest() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	private static ArrayList parseFeedbackList(String response) {
		ArrayList list = null;
        try
        {
            JSONObject json = new JSONObject(response);
			int result = json.optInt("result");
            if (result == 0) {
                ArrayList resultList = new ArrayList();
                JSONArray jsonList = json.optJSONArray("user_feedback_list");
                // A missing list is treated as empty, so feedbackList is cleared and an empty
                // array is saved to UserPrefs.
                if (jsonList == null) {
                    jsonList = new JSONArray();
                }
				indexMine.feedbackList.clear();
                for (int i = 0; i < jsonList.length(); ++i) {
                    JSONObject o = jsonList.getJSONObject(i);
                    Category category = new Category();
                    category.id = o.optInt("id");
                    // The question is stored in name, the answer in code and the status in
                    // sortOrder.
                    category.name = o.optString("feedback_question");
					category.code = o.optString("feedback_answer");
					category.sortOrder = o.optInt("status");

                    resultList.add(category);
					indexMine.feedbackList.add(category);
                }
                // Saves the raw reply array rather than re-encoding the Category objects.
                UserPrefs.putString("user_feedback_list", jsonList.toString());
                list = resultList;
            }
        } catch (JSONException e) {
			Logger.exception(e);
        }
        
        return list;
	}
	
	// 反馈问题
	public static Integer submitFeedback(String answer) {
		String httpUrl = ApiUrls.feedbackQuestionUrl;
		String data = buildFeedbackRequest(answer);
		Logger.d(TAG, "httpUrl = " + httpUrl);
        
        String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildFeedbackRequest(String answer) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			// The answer parameter is sent under the feedback_question key.
			json.put("feedback_question", answer);
			json.put("session_key", indexMine.sessionKey);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 举报用户
	public static Integer reportUser(int userId) {
		String httpUrl = ApiUrls.goToHeilUrl;
		String data = buildReportRequest(userId);
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildReportRequest(int userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("report_user_id", userId);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 加入黑名单
	public static Integer addToBlacklist(int friendId) {
		// Adding and removing a blacklist entry both post to sendNotifyUrl; only the type sent, 6
		// or 7, tells them apart.
		String httpUrl = ApiUrls.sendNotifyUrl;
		String data = buildAddBlacklistRequest(friendId);
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildAddBlacklistRequest(int friendId) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("friend_id", friendId);
			json.put("type", 6);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 移出黑名单
	public static Integer removeFromBlacklist(int friendId) {
		String httpUrl = ApiUrls.sendNotifyUrl;
		String data = buildRemoveBlacklistRequest(friendId);
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildRemoveBlacklistRequest(int friendId) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("friend_id", friendId);
			json.put("type", 7);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 打招呼
	public static Integer sendGreeting(int friendId) {
		// The greeting is added to the local chat and saved before the request is sent. Nothing
		// here removes it if AddFriendRequest fails. The sender id comes from the application
		// session, not from indexMine.
		ChatMessage2 message = new ChatMessage2();
		// A fixed greeting text that the caller cannot change.
		message.content = "打个招呼~";
		message.toUserId = friendId;
		message.type = 0;
		// Both the user id from the application session and indexMine, through getMessageSection,
		// must be available.
		message.fromUserId = LoveApplication.getInstance().getSession().userId;
		message.createTime = System.currentTimeMillis();
		message.displayState = 1;
		// With a null callback no RecentMessagesTask starts, so this only returns the conversation
		// from the cache or from MutualInfoTable.
		Conversation chat = getMessageSection(0, friendId, null);
		chat.addMessage(message);
		new MutualInfoTable().saveMutualInfoById(message);
		// Returns the result of AddFriendRequest's execute.
		return new AddFriendRequest(friendId).execute();
	}
	
	// 按类型发送互动请求
	public static Integer sendInteraction(int type, int userId) {
		// The type is passed through unchanged, so the caller picks the action that pullBlackUrl
		// performs.
		String httpUrl = ApiUrls.pullBlackUrl;
		String data = buildInteractionRequest(type, userId);
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildInteractionRequest(int type, int userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("friend_id", userId);
			json.put("type", type);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}

	public static Integer fetchGoldInfo() {
		String httpUrl = ApiUrls.getGoldListUrl;
		String data = buildGoldInfoRequest();
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return parseGoldInfo(response);
	}
	
	private static String buildGoldInfoRequest() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	public static Integer parseGoldInfo(String response) {
		Integer result = null;
		// An empty reply returns null without any parsing.
		if (!StringUtil.isEmpty(response)) {
		    try {
				JSONObject json = new JSONObject(response);
				// getInt throws when "result" is missing, so such a reply returns null here, while
				// the other parsers treat it as 0.
				result = json.getInt("result");
				if (result == 0) {
					// getIndexMine creates the profile if needed, but fetchGoldInfo has already
					// read indexMine.userId in its builder before this point.
					UserProfile u = getIndexMine();
					u.gold = json.optInt("gold");
					u.shareMissionFlag = json.optInt("share_mission_flag");
				}
		    } catch (JSONException e) {
				Logger.exception(e);
		    }
		}
		return result;
	}

	// 分享任务进度
	public static Integer updateShareMissionRate() {
		String httpUrl = ApiUrls.updateShareMissionRateUrl;
		String data = buildShareMissionRateRequest();
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildShareMissionRateRequest() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("session_key", indexMine.sessionKey);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}

	// 添加关注
	public static Integer addFollow(int friendId) {
		// Follow and unfollow share followUrl; the builders send type 0 to add and type 1 to
		// remove.
		String httpUrl = ApiUrls.followUrl;
		String data = buildAddFollowRequest(friendId);
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildAddFollowRequest(int friendId) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("friend_id", friendId);
			json.put("type", 0);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 取消关注
	public static Integer removeFollow(int friendId) {
		String httpUrl = ApiUrls.followUrl;
		String data = buildRemoveFollowRequest(friendId);
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
		
		String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildRemoveFollowRequest(int friendId) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("friend_id", friendId);
			json.put("type", 1);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 关注列表
	public static ArrayList getAttentionList(int page) {
		// Same endpoint and reply key as getBeAttentionList; only the type in the request, 0 here
		// and 1 there, differs.
		String httpUrl = ApiUrls.getFollowListUrl;
		String data = buildAttentionRequest(page);
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);
        Logger.d(TAG, "page = " + page);
        
        String response = new HttpClient().post(httpUrl, data);
		return parseAttentionList(response, page);
	}

	private static String buildAttentionRequest(int page) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("type", 0);
			json.put("page", page);
			json.put("number", 20);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}

	private static ArrayList parseAttentionList(String response, int page) {
		Logger.d(TAG, "response = " + response);
		ArrayList list = null;
        try
        {
            JSONObject json = new JSONObject(response);
			int result = json.optInt("result");
            if (result == 0) {
                list = new ArrayList();
                JSONArray u_list = json.optJSONArray("user_follow_list");
                if (u_list != null) {
                    // Only page 1 clears the list and saves the raw array to UserPrefs, so the
                    // saved copy holds just the first page. The size logged right after the clear
                    // is 0.
                    if (page == 1) {
                        Logger.d(TAG, "mIndexMine.attention_list.clear()");
						indexMine.attentionList.clear();
						UserPrefs.putString("attention_list", u_list.toString());
						Logger.d(TAG, "mIndexMine.attention_list.size() = "
								+ indexMine.attentionList.size());
                    }
                    for (int i = 0; i < u_list.length(); ++i) {
                        JSONObject o = u_list.getJSONObject(i);
						int userId = o.optInt("user_id");
                        // Fields are written onto the object PersonCache returns for this id, and
                        // that same object is added to both lists.
                        UserInfo e = PersonCache.getInstance().getIndexPerson(userId);
                        e.userId = userId;
                        e.nickname  = o.optString("nickname");
                        e.age = o.optString("age");
                        e.height = o.optInt("height");
                        e.cityId = o.optInt("city_id");
                        e.personality = o.optString("personality");
                        e.headUrl = o.optString("head_url");
                        e.count = o.optString("count");
                        e.sex = o.optInt("sex");
                        e.vip = o.optInt("vip");
                        
						// Because PersonCache returns shared objects, a user on several pages, or
						// also in another list, ends up as the same object in each place.
						indexMine.attentionList.add(e);
                        list.add(e);
                    }
                    Logger.d(TAG, "resulList.size() = " + list.size());
                }
            }
        } catch (JSONException e) {
			Logger.exception(e);
        }
        
        return list;
	}
	
	// 被关注
	public static ArrayList getBeAttentionList(int page) {
		String httpUrl = ApiUrls.getFollowListUrl;
		String data = buildBeAttentionRequest(page);
		Logger.d(TAG, "httpUrl = " + httpUrl);
        Logger.d(TAG, "data = " + data);
        Logger.d(TAG, "page = " + page);
        
        String response = new HttpClient().post(httpUrl, data);
		return parseBeAttentionList(response, page);
	}

	private static String buildBeAttentionRequest(int page) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("type", 1);
			json.put("page", page);
			json.put("number", 20);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}

	private static ArrayList parseBeAttentionList(String response, int page) {
		Logger.d(TAG, "response = " + response);
		ArrayList list = null;
        try
        {
            JSONObject json = new JSONObject(response);
			int result = json.optInt("result");
            if (result == 0) {
                list = new ArrayList();
                JSONArray u_list = json.optJSONArray("user_follow_list");
                if (u_list != null) {
                    if (page == 1) {
                        Logger.d(TAG, "mIndexMine.be_attention_list.clear()");
						// The same page 1 rule as parseAttentionList: clear the list and save only
						// the first page's raw array.
						indexMine.beAttentionList.clear();
						UserPrefs.putString("be_attention_list", u_list.toString());
                    }
                    for (int i = 0; i < u_list.length(); ++i) {
                        JSONObject o = u_list.getJSONObject(i);
						int userId = o.optInt("user_id");
                        // Writes into the shared PersonCache object, so a user who is both
                        // followed and following is updated in one place.
                        UserInfo e = PersonCache.getInstance().getIndexPerson(userId);
                        e.userId = userId;
                        e.nickname  = o.optString("nickname");
                        e.age = o.optString("age");
                        e.height = o.optInt("height");
                        e.cityId = o.optInt("city_id");
                        e.personality = o.optString("personality");
                        e.headUrl = o.optString("head_url");
                        e.count = o.optString("count");
                        e.sex = o.optInt("sex");
                        e.vip = o.optInt("vip");
                        
						indexMine.beAttentionList.add(e);
                        list.add(e);
                    }
                }
            }
        } catch (JSONException e) {
			Logger.exception(e);
        }
        
        return list;
	}
	
	// 删除用户的相册照片
	public static Integer deleteUserPhotos(int userPhotoId) {
		String httpUrl = ApiUrls.delAlbumPhotoUrl;
		String data = buildDeletePhotosRequest(userPhotoId);
		Logger.d(TAG, "deleteUserPhotos, httpUrl = " + httpUrl);
        
        String response = new HttpClient().post(httpUrl, data);
		return UserInfoService.parseResultCode(response);
	}

	private static String buildDeletePhotosRequest(int userPhotoId) {
		Logger.d(TAG, "deleteUserPhotosRequest, photo_ids==" + userPhotoId);
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("session_key", indexMine.sessionKey);
			// The single photo id is wrapped in a one-element array under photo_ids.
			JSONArray photoIds = new JSONArray();
			photoIds.put(userPhotoId);
			json.put("photo_ids", photoIds);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	// 刷新自己的信息
	public static Integer refreshSelfInfo() {
		String httpUrl = ApiUrls.getUserInfoUrl;
		String data = buildSelfInfoRequest();
		Logger.d(TAG, "httpUrl = " + httpUrl);
		Logger.d(TAG, "data = " + data);

		String response = new HttpClient().post(httpUrl, data);
		return parseSelfInfo(response);
	}

	private static String buildSelfInfoRequest() {
		JSONObject json = new JSONObject();
		try {
			// Both user_id and self_user_id carry the profile's own id. This line reads the field
			// before getIndexMine is called on the next line, so the profile must already be set.
			json.put("user_id", indexMine.userId);
			json.put("self_user_id", getIndexMine().userId);
			json.put("type", 0);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	private static Integer parseSelfInfo(String response) {
		Logger.d(TAG, "response = " + response);
		// Stays null for a non-zero code, unlike parseHeartbeat, which returns the code.
		Integer result = null;
		try {
			JSONObject json = new JSONObject(response);
			int code = json.optInt("result");
			if (code == 0) {
				indexMine.sex = json.optInt("sex");
				indexMine.nickname = json.optString("nickname");
				indexMine.provinceId = json.optInt("province_id");
				indexMine.cityId = json.optInt("city_id");
				indexMine.townId = json.optInt("town_id");
				indexMine.age = json.optString("age");
				indexMine.birthday = json.optString("birthday");
				indexMine.height = json.optInt("height");
				indexMine.personality = json.optString("personality");
				indexMine.loveVoiceUrl = json.optString("love_voice_url");
				indexMine.loveVoiceTime = json.optInt("love_voice_time");
				indexMine.loveVoiceFlag = json.optString("love_voice_flag");
				indexMine.headUrlM = json.optString("head_url_m");
				indexMine.headUrl = json.optString("head_url");
				indexMine.preHeadUrlM = json.optString("pre_head_url_m");
				indexMine.preHeadUrl = json.optString("pre_head_url");
				indexMine.headStatus = json.optInt("head_status");
				indexMine.gold = json.optInt("gold");
				indexMine.glamour = json.optInt("glamour");
				indexMine.vip = json.optInt("vip");
				indexMine.online = json.optString("online");
				indexMine.frozenStatus = json.optString("frozen_status");
				indexMine.jobId = json.optInt("job_id");
				indexMine.monthlyIncomeId = json.optInt("monthly_income_id");
				indexMine.weight = json.optInt("weight");
				indexMine.educationId = json.optInt("education_id");
				indexMine.blood = json.optString("blood");
				indexMine.selfEvaluationId = json.optInt("self_evaluation_id");
				indexMine.interest = json.optString("interest");
				indexMine.exerciseId = json.optInt("exercise_id");
				indexMine.smokingId = json.optInt("smoking_id");
				indexMine.drinkingId = json.optInt("drinking_id");
				indexMine.constellationId = json.optInt("constellation_id");
				indexMine.loginTime = json.optString("login_time");
				indexMine.vipTime = json.optString("vip_time");

				// Runs only after every field above has been copied, so what is saved matches the
				// whole reply.
				UserInfoService.saveUserAll(indexMine);
				result = code;
			}
		} catch (JSONException e) {
			Logger.exception(e);
		}
		
		return result;
	}

	// 获取礼物列表
	public static ArrayList getGiftList(int page) {
		String httpUrl = ApiUrls.getGiftListUrl;
		String data = buildGiftListRequest(page);
		Logger.d(TAG, "httpUrl = " + httpUrl);
        Logger.d(TAG, "data = " + data);
        
        String response = new HttpClient().post(httpUrl, data);
		return parseGiftList(response);
	}

	private static String buildGiftListRequest(int page) {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", indexMine.userId);
			json.put("page", page);
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return json.toString();
	}
	
	private static ArrayList parseGiftList(String response) {
		// Starts non-null, so a JSONException partway through returns the gifts parsed so far.
		// Only a non-zero result gives null.
		ArrayList list = new ArrayList();
		try {
			JSONObject json = new JSONObject(response);
			int result = json.optInt("result");
			if (result != 0) {
				list = null;
			} else {
				JSONArray u_list = json.optJSONArray("gift_list");
				if (u_list == null) {
					u_list = new JSONArray();
				}
				// Both collections are cleared together so they stay in step. For example, gifts
				// in categories 1, 1 and 2 leave giftList with 3 entries and categoryGifts with
				// {1: [a, b], 2: [c]}.
				indexMine.giftList.clear();
				indexMine.categoryGifts.clear();
				for (int i = 0; i < u_list.length(); i++) {
					IndexPersonGift gift = new IndexPersonGift();
					gift.giftId = u_list.getJSONObject(i).optInt("id");
					gift.name = u_list.getJSONObject(i).optString("name");
					gift.icon = u_list.getJSONObject(i).optString("icon");
					gift.meaning = u_list.getJSONObject(i).optString("meaning");
					gift.photo = u_list.getJSONObject(i).optString("photo");
					gift.gold = u_list.getJSONObject(i).optInt("gold");
					gift.glamour = u_list.getJSONObject(i).optInt("glamour");
					gift.glamourSelf = u_list.getJSONObject(i).optInt("glamour_self");
					gift.categoryId = u_list.getJSONObject(i).optInt("category_id");
					gift.count = u_list.getJSONObject(i).optInt("count");

					indexMine.giftList.add(gift);
					// The category screen reads the same gifts grouped by category id.
					ArrayList category = (ArrayList) indexMine.categoryGifts.get(gift.categoryId);
					if (category == null) {
						category = new ArrayList();
						indexMine.categoryGifts.put(gift.categoryId, category);
					}
					category.add(gift);
					list.add(gift);
				}
			}
		} catch (JSONException e) {
			Logger.exception(e);
		}
		return list;
	}

	public static Integer uploadIndexMine(UserProfile indexMine) {
		// The parameter shadows the static field, so the given profile goes to ProfileUpdateTask
		// and the stored indexMine is not replaced.
		return (Integer) new ProfileUpdateTask(indexMine).execute();
	}

	public static Integer fetchConfig() {
		return new RequestTypeThree().execute();
	}

	/**
	 * The list must hold ChatMessage objects; their ids are sent in list order, and an empty list
	 * sends an empty array.
	 */
	public static Integer submitVoiceIds(ArrayList timestamp) {
		JSONArray read_voice_array = new JSONArray();
		for (Object o : timestamp) {
			ChatMessage message = (ChatMessage) o;
			read_voice_array.put(message.id);
		}
		return new VoiceIdsRequest(read_voice_array).execute();
	}
}
