/*
 * Holds the signed-in user's profile as a single shared object, together with that user's cached
 * lists, settings and sync timestamps, and handles login, registration, account binding and
 * password-reset requests. getInstance builds the shared object lazily from global preferences,
 * per-user preferences and local tables, and setInstance swaps in a new one. Login and
 * registration post a JSON request, parse the reply into this object and then persist it through
 * saveLoginData. Per-user preferences must be initialised for the current userId before anything
 * reads or writes them, so each path that changes the user calls UserPrefs.init first. The static
 * accessors read and write global preference keys directly and do not touch any instance.
 */
package com.torbevio.love.data.model;

import android.content.Context;
import android.os.AsyncTask;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.client.ClientManager;
import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.CryptoUtil;
import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.api.UserInfoService;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.cache.GoldInfoTable;
import com.torbevio.love.cache.MateInfoTable;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.cache.SecretInfoTable;
import com.torbevio.love.cache.UserBasicInfoTable;
import com.torbevio.love.cache.UserHistoryTable;
import com.torbevio.love.cache.UserInfoTable;
import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.cache.VipInfoTable;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.network.constants.ParamKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends UserInfo {
    /**
     * Log tag shared by every Logger call in this class.
     */
    static final String TAG = UserProfile.class.getSimpleName();
    /**
     * Shared profile returned by getInstance; null until first use, or again after clearInstance.
     */
    private static UserProfile instance = null;
    /**
     * Guards creation and replacement of instance in getInstance and setInstance.
     */
    private static Object lock = new Object();
    
    public int remainTimes;
    /**
     * List fields are created empty in init, so they are never null on a newly built object;
     * several are then refilled from caches.
     */
    public ArrayList recommendList;
    public ArrayList heartbeatList;
    public ArrayList attentionUids;
    public ArrayList sendGiftList; 
    public ArrayList attentionList; 
    public ArrayList beAttentionList;
    public ArrayList feedbackList;
    public ArrayList blackList;
    public ArrayList missionList;
    public Map categoryGifts;
    
    /**
     * Conversations grouped first by a message type key and then by user id; init creates one
     * empty inner map for each of the eleven keys.
     */
    public Map<Integer, Map<Integer, Conversation>> allMessages;
    
    public ArrayList vipList;
    public ArrayList vipHistoryList;
    public ArrayList beansSetList;
    public ArrayList beansHistoryList;
    
    //user cache info 
    public long userCommonUpdate = 0;
    public long userBasicUpdate = 0;//user basic info update time long value
    public long userSecretUpdate = 0;//secret basic info update time long value
    public long userMissionUpdate = 0; // mission update time long value
    
    //user settings
    public int loginType = -1;//indicate user logined account type , -1 for unlogin 
    /**
     * Reset to false by clearLogin.
     */
    public boolean isLogined = false;
    public boolean rememberPassword = true;//remeber password
    public boolean autoLogin = true;//auto login
    public String sessionKey = "";//user session key
    public String account = "";//account typed at login
    public String newPassword = "";
    /**
     * Starts at -1 until a value is assigned elsewhere.
     */
    public int vipNum = -1;
    public int basicMissionFlag;
    public int shareMissionFlag;
    public int profileType;//sex chosen at register: ProfileOptions.TWO man, ON woman
    public int regProvinceId;
    public int regCityId;
    public boolean voiceRemind = true;//voice remind
    public boolean shockRemind = true;//shock remind
    
    //personal messages
    public ArrayList professReceivedList;//profess message received list
    public ArrayList professSendList; //profess message send list

    /**
     * Used by newInstance; the id starts unset and no preferences or tables are read, so the
     * object holds only the empty lists from init.
     */
    private UserProfile() {
        userId = ProfileOptions.UNSET_VALUE;
        init();
    }

    /**
     * Sets the id before init so the profile belongs to that user; fills nothing from caches,
     * which getInstance does afterwards.
     */
    public UserProfile(int userId) {
        this.userId = userId;
        init();
    }
    
    /**
     * Gives every list and map field an empty container so loaders and callers can add to them
     * without null checks.
     */
    private void init() {
    	missionList = new ArrayList();
    	
        recommendList = new ArrayList<UserInfo>();
        heartbeatList = new ArrayList<UserInfo>();
        attentionUids = new ArrayList<Integer>();
        attentionList = new ArrayList<UserInfo>();
        beAttentionList = new ArrayList<UserInfo>();
        feedbackList = new ArrayList<Category>();
        blackList = new ArrayList<UserInfo>();
        categoryGifts = new HashMap();
        
        sendGiftList = new ArrayList<IndexPersonGift>();
        allMessages = new HashMap<Integer, Map<Integer, Conversation>>();
        // Pre-creates empty maps for these keys so a lookup on any of them returns a map even
        // before loadMessagesMap has run.
        allMessages.put(0, new HashMap<Integer, Conversation>());
        allMessages.put(1, new HashMap<Integer, Conversation>());
        allMessages.put(2, new HashMap<Integer, Conversation>());
        allMessages.put(3, new HashMap<Integer, Conversation>());
        allMessages.put(4, new HashMap<Integer, Conversation>());
        allMessages.put(6, new HashMap<Integer, Conversation>());
        allMessages.put(7, new HashMap<Integer, Conversation>());
        allMessages.put(8, new HashMap<Integer, Conversation>());
        allMessages.put(13, new HashMap<Integer, Conversation>());
        allMessages.put(14, new HashMap<Integer, Conversation>());
        allMessages.put(-1000, new HashMap<Integer, Conversation>());
        
        //personal messages
        professReceivedList = new ArrayList<ChatMessage>();
        professSendList = new ArrayList<ChatMessage>();
    }
    
    /**
     * Appends login state and the four sync times to the parent's text; the password and session
     * key are always written as *** so this string can be logged.
     */
    public String toString() {
        String str = super.toString();
        str += ";type=" + loginType;
        str += ";password=***";
        str += ";session_key=***";
        str += ";auto_login=" + autoLogin;
        str += ";remember_password=" + rememberPassword;
        str += ";user_commom_update=" + DateUtil.formatDateTime(userCommonUpdate);
        str += ";user_basic_update=" + DateUtil.formatDateTime(userBasicUpdate);
        str += ";user_secret_update=" + DateUtil.formatDateTime(userSecretUpdate);
        str += ";user_mission_update=" + DateUtil.formatDateTime(userMissionUpdate);
        return str;
    }

    /**
     * 获取缓存的登录用户信息，如果未找到缓存登录信息，则使用未登录状态信息。
     * 
     * @return 缓存的登录用户信息
     */
    public static UserProfile getInstance() {
        // The whole check-and-build runs under lock, so concurrent first callers get the same
        // object and the loading below runs once.
        synchronized (lock) {
            if (instance == null) {
                UserProfile indexMine = new UserProfile(GlobalPrefs.getInt(
                        "user_id", ProfileOptions.UNSET_VALUE)); 
                indexMine.email = GlobalPrefs.getString("email", "");
                // With no stored user id only the email is restored and all lists stay empty,
                // which is the signed-out state.
                if (indexMine.userId != ProfileOptions.UNSET_VALUE) {
                    indexMine.loginType = GlobalPrefs.getInt("type", -1);         
                    indexMine.rememberPassword = GlobalPrefs.getBoolean("remember_password", true);
                    indexMine.autoLogin = GlobalPrefs.getBoolean("auto_login", true);
                    indexMine.sessionKey = GlobalPrefs.getString("session_key", "");
                    // 缓存update时间long值
                    UserPrefs.init(LoveApplication.getInstance(), indexMine.userId);
                    indexMine.userCommonUpdate = UserPrefs.getLong("user_commom_update", 0L);
                    indexMine.userBasicUpdate = UserPrefs.getLong("user_basic_update", 0L);
                    indexMine.userSecretUpdate = UserPrefs.getLong("user_secret_update", 0L);
                    indexMine.userMissionUpdate = UserPrefs.getLong("user_mission_update", 0L);                  
                    indexMine.shockRemind = GlobalPrefs.getBoolean(ParamKeys.shockRemindKey, true);
                    indexMine.voiceRemind = GlobalPrefs.getBoolean(ParamKeys.voiceRemindKey, true);
                    
                    //加载用户详细信息及各类缓存列表
                    indexMine.loadFromDb();
                    indexMine.loadMissionList();
                    indexMine.loadAttentionList();
                    indexMine.loadBeAttentionList();
                    indexMine.loadMessagesMap();
                    indexMine.loadVipList();
                    indexMine.loadBeansList();
                    indexMine.loadReceivedGiftList();
                    indexMine.loadSendGiftList();
                    indexMine.loadBlackList();
                    indexMine.loadProfessReceivedList();
                    indexMine.loadProfessSendList();
                    
                }
                // Assigned only after all loading finishes, so no other caller sees a half-filled
                // profile.
                instance = indexMine;
            }
        }
        return instance;
    }
    
    /**
     * Returns a fresh signed-out profile that is not stored as the shared instance; the caller
     * decides whether to pass it to setInstance.
     */
    public static synchronized UserProfile newInstance()
    {
        UserProfile indexMine = new UserProfile();
        Logger.d(TAG, "getNewIndexMine " + indexMine.getClass().getName() + "@" + Integer.toHexString(indexMine.hashCode()));
        return indexMine;
    }

    /**
     * 设置唯一的实例对象
     * 
     * @param indexMine 实例对象
     */
    public static synchronized void setInstance(UserProfile indexMine) {
        // Replaces the shared object and reloads profile data, conversations, VIP lists and bean
        // lists into it; the other cached lists are not reloaded here.
        synchronized (lock) {
            instance = indexMine;
            instance.loadFromDb();
            instance.loadMessagesMap();
            instance.loadVipList();
            instance.loadBeansList();
        }
    }
    
    /**
     * 根据登陆账号类别设置相应的账号
     * 
     * @param type 账号类型
     * @param account 账号
     */
    public void setAccount(int type, String account) {
        // Type 1 sets qqId, 2 sets sinaId and 3 sets email; any other type changes only loginType.
        loginType = type;
        switch (type) {
        case 1:
            this.qqId = account;
            break;
        case 2:
            this.sinaId = account;
            break;
        case 3:
            this.email = account;
            break;            
        }
    }
    
    /**
     * 登陆，成功则更新当前对象并缓存登陆数据
     * 
     * @return 登陆结果（0成功）
     */
    public Integer login() {
        // Runs the request on the calling thread and waits for the reply; the result is 0 on
        // success, the server's code on failure, or null when the reply is empty or cannot be
        // parsed.
        String httpUrl = ApiUrls.loginUrl;
        String data = buildLoginRequest();
        Logger.d(TAG, "httpUrl = " + httpUrl);
        Logger.d(TAG, "data = " + data);
        
        HttpClient httpClient = new HttpClient();
        String jsResult = httpClient.post(httpUrl, data);
        return parseLoginResponse(jsResult);
    }

    /**
     * 注册，成功则更新当前对象并缓存登陆数据
     * 
     * @return 注册结果（0成功）
     */
    public Integer register() {
        // Same flow as login with the registration request and parser; also blocks the caller
        // until the reply arrives.
        String httpUrl = ApiUrls.registerUrl;
        String data = buildRegisterRequest(LoveApplication.getInstance());
        Logger.d(TAG, "httpUrl = " + httpUrl);
        Logger.d(TAG, "data = " + data);
        
        HttpClient httpClient = new HttpClient();
        String jsResult = httpClient.post(httpUrl, data);
        return parseRegisterResponse(jsResult);
    }
    
    /**
     * 异步加载数据
     * 
     * @param listener 在加载完成后被通知回调
     * @return 加载操作异步线程对象
     */
    public AsyncTask loadData(Object object, TaskListener listener) {
        // Starts LoadTask for this profile and returns the running AsyncTask so the caller can
        // track or cancel it; the listener is notified by the task.
        return new LoadTask(this, object, listener).execute(new Void[0]);
    }   
    
    /**
     * 异步刷新数据
     * 
     * @param listener 在刷新完成后被通知回调
     * @return 刷新操作异步线程对象
     */
    public AsyncTask refreshData(Object object, TaskListener listener) {
        // Same as loadData but starts RefreshTask.
        return new RefreshTask(this, object, listener).execute(new Void[0]);
    }

    /**
     * 从本地数据库及缓存加载用户资料
     */
    private void loadFromDb() {
        // Each table fills its part of this object for userId; the extra fields below come from
        // UserPrefs, which must already be initialised for the same user.
        new UserInfoTable().loadUserInfo(userId, this);
        new UserBasicInfoTable().loadUserBasicInfo(userId, this);
        new SecretInfoTable().loadSecretInfo(userId, this);
        new MateInfoTable().loadMateInfo(userId, this);        
        
        //other info
        qq = UserPrefs.getString("qq", "");
        firstKissId = UserPrefs.getInt("first_kiss_id", -1);
        bodyShapeId = UserPrefs.getInt("body_shape_id", -1);
        sensitivePart = UserPrefs.getString("sensitive_part", "");
    }

    private void loadMessagesMap() {
        Logger.d(TAG, "initAllMessagesMap");
        
        // Key 0 receives every conversation for this user, replacing the empty map set up by init.
        Map allConversations = new MutualInfoTable().queryAllChatInfo(userId);
        allMessages.put(0, allConversations);
        // Each remaining key is replaced by a map with a single entry keyed by this user's id,
        // holding the conversation of that type; these ten keys plus key 0 cover all eleven keys
        // created in init.
        int mTypeList[] = {1, -1000, 2, 3, 4, 6, 7, 8, 13, 14}; 
        for (int i = 0; i < mTypeList.length; i++) {
            Map typeMap = new HashMap();
            Conversation conversation =  new MutualInfoTable().queryByReceiveAndType(userId, 
                    mTypeList[i]);
            typeMap.put(userId, conversation);
            allMessages.put(mTypeList[i], typeMap);
        }
    }

    /**
     * 从注册登录缓存，更新用户任务信息
     */
    private void loadMissionList() {
        // Reads the mission list that saveLoginData stored as a JSON array string.
        String jsString = UserPrefs.getString("user_mission_list", "");
        Logger.log(TAG, "initTaskInfo, info = " + jsString);
        // Always starts a new list, so repeated calls do not duplicate entries.
        missionList = new ArrayList();
        if (!StringUtil.isEmpty(jsString)) {
            // A malformed entry stops parsing at that point; tasks read before it stay in the
            // list.
            try {
                JSONArray taskList = new JSONArray(jsString);
                for (int i = 0; i < taskList.length(); i++) {
                    // Field mapping matches parseMission, which does the same for missions that
                    // arrive in a login reply.
                    JSONObject jsonTask = taskList.getJSONObject(i);
                    IndexPersonTask mTask = new IndexPersonTask();
                    mTask.id = jsonTask.optInt("id");
                    mTask.missionId = jsonTask.optInt("mission_id"); 
                    mTask.category = jsonTask.optInt("category");
                    mTask.priority = jsonTask.optInt("priority");
                    mTask.title = jsonTask.optString("title");
                    mTask.description = jsonTask.optString("description");
                    mTask.rewards = jsonTask.optInt("rewards");
                    mTask.goal = jsonTask.optInt("goal");
                    mTask.processStatus = jsonTask.optInt("process_rate");
                    mTask.rewardStatus = jsonTask.optInt("reward_status");
                    missionList.add(mTask);
                }
                
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        Logger.log(TAG, "initTaskInfo, task_list.size() = " + missionList.size());
    }

    /**
     * 从我的关注缓存，更新关注列表
     */
    private void loadAttentionList() {
        // Entries are appended to attentionList without clearing it first, so each call adds to
        // what is already there.
        String jsString = UserPrefs.getString("attention_list", "");
        Logger.log(TAG, "initAttentionList, info = " + jsString);
        if (!StringUtil.isEmpty(jsString)) {
            try {
                JSONArray attentionArr = new JSONArray(jsString);
                for (int i = 0; i < attentionArr.length(); i++) {
                    JSONObject jsonAttention = attentionArr.getJSONObject(i);
                    // The UserInfo for each id comes from PersonCache and its fields are
                    // overwritten with the cached values, so the same object is shared with
                    // anything else that holds that cached person.
                    PersonCache pCache = PersonCache.getInstance();
                    int attentionId = jsonAttention
                            .optInt("user_id");
                    UserInfo attentionInfo = pCache
                            .getIndexPerson(attentionId);

                    attentionInfo.nickname = jsonAttention
                            .optString("nickname");
                    attentionInfo.age = jsonAttention
                            .optString("age");
                    attentionInfo.height = jsonAttention
                            .optInt("height");
                    attentionInfo.cityId = jsonAttention
                            .optInt("city_id");
                    attentionInfo.personality = jsonAttention
                            .optString("personality");
                    attentionInfo.headUrl = jsonAttention
                            .optString("head_url");
                    attentionInfo.count = jsonAttention
                            .optString("count");
                    
                    attentionList.add(attentionInfo);
                }
                
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        Logger.log(TAG, "initAttentionList, attention_list.size() = " + attentionList.size());

    }
    
    /**
     * 从被关注缓存，更新被关注列表
     */
    private void loadBeAttentionList() {
        // Works like loadAttentionList but reads the followers cache into beAttentionList; the
        // size is logged only when the cache string is non-empty.
        String jsString = UserPrefs.getString("be_attention_list", "");
        Logger.log(TAG, "initBeAttentionList, info = " + jsString);
        if (!StringUtil.isEmpty(jsString)) {
            try {
                JSONArray beAttentionArr = new JSONArray(jsString);
                for (int i = 0; i < beAttentionArr.length(); i++) {
                    JSONObject jsonAttention = beAttentionArr.getJSONObject(i);
                    PersonCache pCache = PersonCache.getInstance();
                    int attentionId = jsonAttention.optInt("user_id");
                    UserInfo attentionInfo = pCache.getIndexPerson(attentionId);

                    attentionInfo.nickname = jsonAttention
                            .optString("nickname");
                    attentionInfo.age = jsonAttention
                            .optString("age");
                    attentionInfo.height = jsonAttention
                            .optInt("height");
                    attentionInfo.cityId = jsonAttention
                            .optInt("city_id");
                    attentionInfo.personality = jsonAttention
                            .optString("personality");
                    attentionInfo.headUrl = jsonAttention
                            .optString("head_url");
                    attentionInfo.count = jsonAttention
                            .optString("count");

                    beAttentionList.add(attentionInfo);
                }
                
            } catch (JSONException e) {
                Logger.logException(e);
            }
            
            Logger.log(TAG, "initBeAttentionList, be_attention_list.size() = " + beAttentionList.size());
        }
    }
    
    /**
     * 从收到的表白缓存，更新表白收取列表
     */
    private void loadProfessReceivedList() {
        String jsString = UserPrefs.getString("profess_received_list", "");
        Logger.log(TAG, "initProfessReceivedList, info = " + jsString);
        if (!StringUtil.isEmpty(jsString)) {
            try {
                JSONArray proffessArr = new JSONArray(jsString);
                for (int i = 0; i < proffessArr.length(); i++) {
                    JSONObject jsonProfess = proffessArr.getJSONObject(i);

                    ChatMessage message = new ChatMessage();
                    // Received messages go from the listed user to this user; the other party's
                    // details are written onto the PersonCache entry for the sender.
                    message.fromUserId = jsonProfess.optInt("user_id");
                    message.toUserId = userId;
                    PersonCache pCache = PersonCache.getInstance();
                    UserInfo proUserInfo = pCache.getIndexPerson(message.fromUserId);
                    
                    proUserInfo.sex = jsonProfess.optInt("sex");
                    proUserInfo.nickname = jsonProfess.optString("nickname");
                    proUserInfo.headUrl = jsonProfess.optString("head_url");
                    proUserInfo.age = jsonProfess.optString("age");
                    proUserInfo.height = jsonProfess.optInt("height");
                    proUserInfo.cityId = jsonProfess.optInt("city_id");
                    proUserInfo.vip = jsonProfess.optInt("vip");
                    proUserInfo.personality = jsonProfess.optString("personality");
                    
                    message.content = jsonProfess.optString("content");
                    message.contentTime = jsonProfess.optInt("content_time");
                    // contentType is filled from the "size" key of the cached entry.
                    message.contentType = jsonProfess.optInt("size");
                    message.readStatus = jsonProfess.optInt("read_status");
                    message.sortTime = jsonProfess.optLong("create_time");
                    message.voiceId = jsonProfess.optInt("voice_id");

                    professReceivedList.add(message);
                }

            } catch (JSONException e) {
                Logger.logException(e);
            }

            Logger.log(TAG, "initProfessReceivedList, profess_received_list.size() = "
                    + professReceivedList.size());
        }
    }

    /**
     * 从发送的表白缓存，更新表白发送列表
     */
    private void loadProfessSendList() {
        String jsString = UserPrefs.getString("profess_sended_list", "");
        Logger.log(TAG, "initProfessSendList, info = " + jsString);
        if (!StringUtil.isEmpty(jsString)) {
            try {
                JSONArray proffessArr = new JSONArray(jsString);
                for (int i = 0; i < proffessArr.length(); i++) {
                    JSONObject jsonProfess = proffessArr.getJSONObject(i);

                    ChatMessage message = new ChatMessage();
                    // Sent messages go from this user to the listed user, so here the PersonCache
                    // entry for the receiver is updated; voiceId is not read for sent messages.
                    message.fromUserId = userId;
                    message.toUserId = jsonProfess.optInt("user_id");
                    PersonCache pCache = PersonCache.getInstance();
                    UserInfo proUserInfo = pCache.getIndexPerson(message.toUserId);
                    
                    proUserInfo.sex = jsonProfess.optInt("sex");
                    proUserInfo.nickname = jsonProfess.optString("nickname");
                    proUserInfo.headUrl = jsonProfess.optString("head_url");
                    proUserInfo.age = jsonProfess.optString("age");
                    proUserInfo.vip = jsonProfess.optInt("vip");
                    proUserInfo.height = jsonProfess.optInt("height");
                    proUserInfo.cityId = jsonProfess.optInt("city_id");
                    proUserInfo.personality = jsonProfess.optString("personality");
                    
                    message.content = jsonProfess.optString("content");
                    message.contentTime = jsonProfess.optInt("content_time");
                    message.contentType = jsonProfess.optInt("size");
                    message.readStatus = jsonProfess.optInt("read_status");
                    message.sortTime = jsonProfess.optLong("create_time");
                    
                    professSendList.add(message);
                }

            } catch (JSONException e) {
                Logger.logException(e);
            }
        }

        Logger.log(TAG, "initProfessSendList, profess_sended_list.size() = "
                + professSendList.size());
    }

    /**
     * 从收到的礼物缓存，更新收礼列表
     */
    private void loadReceivedGiftList() {
        // Received gifts are appended to the gifts list inherited from UserInfo, not to a field
        // declared here.
        String jsString = UserPrefs.getString("user_receive_gift_list", "");
        Logger.log(TAG, "initAttentionList, info = " + jsString);
        if (!StringUtil.isEmpty(jsString)) {
            try {
                JSONArray receivedArr = new JSONArray(jsString);
                for (int i = 0; i < receivedArr.length(); i++) {
                    JSONObject jsonReceived = receivedArr.getJSONObject(i);

                    IndexPersonGift gift = new IndexPersonGift();
                    gift.giftId = jsonReceived.optInt("gift_id");
                    gift.name = jsonReceived.optString("name");
                    gift.icon = jsonReceived.optString("icon");
                    gift.meaning = jsonReceived.optString("meaning");
                    gift.gold = jsonReceived.optInt("gold");
                    gift.glamour = jsonReceived.optInt("glamour");
                    gift.count = jsonReceived.optInt("count");
                    gift.userId = jsonReceived.optInt("user_id");
                    gift.headUrl = jsonReceived.optString("head_url");
                    gift.sex = jsonReceived.optInt("sex");
                    gifts.add(gift);
                }

            } catch (JSONException e) {
                Logger.logException(e);
            }
        }

        Logger.log(TAG, "initReceivedGiftList, received_gift_list.size() = "
                + gifts.size());
    }

    /**
     * 从送出的礼物缓存，更新送礼列表
     */
    private void loadSendGiftList() {
        // Sent gifts go into sendGiftList; unlike received gifts, sex is not read from the cache.
        String jsString = UserPrefs.getString("user_send_gift_list", "");
        Logger.log(TAG, "initAttentionList, info = " + jsString);
        if (!StringUtil.isEmpty(jsString)) {
            try {
                JSONArray sendedArr = new JSONArray(jsString);
                for (int i = 0; i < sendedArr.length(); i++) {
                    JSONObject jsonSended = sendedArr.getJSONObject(i);

                    IndexPersonGift gift = new IndexPersonGift();
                    gift.giftId = jsonSended.optInt("gift_id");
                    gift.name = jsonSended.optString("name");

                    gift.icon = jsonSended.optString("icon");
                    gift.meaning = jsonSended.optString("meaning");
                    gift.gold = jsonSended.optInt("gold");
                    gift.glamour = jsonSended.optInt("glamour");
                    gift.count = jsonSended.optInt("count");

                    gift.userId = jsonSended.optInt("user_id");
                    gift.headUrl = jsonSended.optString("head_url");

                    sendGiftList.add(gift);
                }

            } catch (JSONException e) {
                Logger.logException(e);
            }

            Logger.log(TAG, "initSendedGiftList, send_gift_list.size() = "
                    + sendGiftList.size());
        }
    }

    /**
     * 从黑名单缓存读取黑名单
     */
    private void loadBlackList() {
    	// Replaces the field with a newly parsed list rather than appending.
    	blackList = getBlackList();
    }
    
    /**
     * 获取黑名单用户列表
     * 
     * @return 黑名单用户列表
     */
    public ArrayList getBlackList() {
        // Reads the cached black list, stored as a whole server reply object, and returns a new
        // list each call; an empty or unparseable cache yields an empty list.
        String listStr = UserPrefs.getString(
                "user_black_list", "");
        Logger.d(TAG, "getDefaultUserDestinyList=" + listStr);

        return parseBlackList(listStr);
    }

    /**
     * Expects an object such as {"result":0,"user_black_list":[{"user_id":7,...}]}; a non-zero
     * result or a missing or empty array gives an empty list.
     */
    private ArrayList parseBlackList(String listStr) {
        ArrayList blackList = new ArrayList();
        if (!StringUtil.isEmpty(listStr)) {
            try {

                JSONObject upRes = new JSONObject(listStr);
                // optInt returns 0 when "result" is missing, so a cached object without it is
                // still treated as a success.
                int result = upRes.optInt("result");
                if (result == 0) {
                    JSONArray upArray = upRes.optJSONArray("user_black_list");
                    if (upArray != null && upArray.length() > 0) {

                        for (int i = 0; i < upArray.length(); i++) {
                            JSONObject info = upArray
                                    .getJSONObject(i);

                            PersonCache pc = PersonCache.getInstance();
                            // This local userId shadows the field, so the profile's own id is not
                            // changed by the loop.
                            int userId = info
                                    .optInt("user_id");
                            UserInfo userInfo = pc.getIndexPerson(userId);
                            userInfo.userId = info
                                    .optInt("user_id");
                            userInfo.cityId = info.optInt("city_id");
                            userInfo.age = info.optString("age");
                            userInfo.height = info.optInt("height");
                            userInfo.personality = info.optString("personality");
                            userInfo.headUrl = info.optString("head_url");
                            userInfo.nickname = info.optString("nickname");
                            userInfo.vip = info.optInt("vip");
                            userInfo.sex = info.optInt("sex");
                            blackList.add(userInfo);
                        }
                    }
                }

            } catch (JSONException e) {
            }
        }
        return blackList;
    }
    private void loadVipList() {
        Logger.d(TAG, "initVipList");
        vipList = new VipInfoTable().getAllVips();
        // History type 1 is read into vipHistoryList, while loadBeansList reads type 0 into
        // beansHistoryList; both are for this user only.
        vipHistoryList = new UserHistoryTable().queryHistory(1, userId);
    }
    
    private void loadBeansList() {
        Logger.d(TAG, "initBeansList");
        beansSetList = new GoldInfoTable().queryBeansSets();
        beansHistoryList = new UserHistoryTable().queryHistory(0, userId);
    }
    
    /**
     * 登陆请求包装
     * 
     * @return 请求数据
     */
    private String buildLoginRequest() {
        // Every possible account field is sent and the server uses the one matching "type"; with
        // org.json a null value removes the key, so unset fields are simply left out.
        JSONObject httpRequest = new JSONObject();
        try {
            // 可能登陆账号：email/phone/qqid/sinaid/user_id
            httpRequest.put("email", email);
            httpRequest.put("phone", phone);
            httpRequest.put("qq_id", qqId);
            httpRequest.put("sina_id", sinaId);
            httpRequest.put("user_id", userId);
            // Only the CryptoUtil.encrypt form of the password is put in the request.
            httpRequest.put("password", CryptoUtil.encrypt(password));
            httpRequest.put("type", loginType);

            // 缓存update时间long值
            httpRequest.put("user_commom_update", userCommonUpdate);
            httpRequest.put("user_basic_update", userBasicUpdate);
            httpRequest.put("user_secret_update", userSecretUpdate);
            httpRequest.put("user_mission_update", userMissionUpdate);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return httpRequest.toString();
    }

    /**
     * 登陆结果解析
     * 
     * @param response
     * @return 登陆结果
     */
    private Integer parseLoginResponse(String response) {
        Integer loginResult = null;
        if (!StringUtil.isEmpty(response)) {
            try {
                JSONObject loginResponse = new JSONObject(response);

                // getInt throws when "result" is missing, which makes the method return null
                // instead of a code.
                int result = loginResponse.getInt("result");
                // Example: {"result":0,"user_id":42,...} fills this object and returns 0, while
                // {"result":5} resets userId to UNSET_VALUE and returns 5.
                if (result == 0) {
                    userId = loginResponse.optInt("user_id");
                    sessionKey = loginResponse.optString("session_key");
                    sex = loginResponse.optInt("sex");
                    nickname = loginResponse.optString("nickname");
                    
                    // 缓存update时间long值
                    userCommonUpdate = loginResponse
                            .optLong("user_commom_update");
                    userBasicUpdate = loginResponse
                            .optLong("user_basic_update");
                    userSecretUpdate = loginResponse
                            .optLong("user_secret_update");

                    userMissionUpdate = loginResponse.optLong("user_mission_update");

                    // 更新用户的基本信息，详情资料，秘密信息
                    UserInfoService.applyCommonInfo(loginResponse.optJSONObject("user_commom_info"), this);
                    UserInfoService.applyBasicInfo(loginResponse.optJSONObject("user_basic_info"), this);
                    UserInfoService.applySecretInfo(loginResponse.optJSONObject("user_secret_info"), this);

                    JSONArray userMissionJsArray = loginResponse.optJSONArray("user_mission_list");
                    // A missing mission array leaves missionList as it was, since applyMissionList
                    // does nothing for null.
                    applyMissionList(userMissionJsArray, this);
                    
                    // Must precede saveLoginData, which writes to UserPrefs; it switches the
                    // per-user store to the id just received from the server.
                    UserPrefs.init(LoveApplication.getInstance(), userId);
                    saveLoginData(this, userMissionJsArray);
                } else {
                    userId = UNSET_VALUE;
                }
                loginResult = result;
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        return loginResult;
    }

    /**
     * 更新用户任务列表
     * @param array 任务列表js数组
     * @param indexMine 用户对象
     */
    protected static void applyMissionList(JSONArray array, UserProfile indexMine) {
        // Clears and refills missionList only when an array is given; an entry that cannot be read
        // as an object is logged and skipped while the rest are still added.
        if (array != null) {
            indexMine.missionList.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = null;
                try {
                    jo = array.getJSONObject(i);
                } catch (JSONException e) {
                    Logger.logException(e);
                }
                if (jo != null) {
                    IndexPersonTask mData = parseMission(jo);
                    indexMine.missionList.add(mData);
                }
            }
        }
    }
    
    private static IndexPersonTask parseMission(JSONObject jo) {
        IndexPersonTask mTask = new IndexPersonTask();
        mTask.id = jo.optInt("id");
        mTask.missionId = jo.optInt("mission_id");
        mTask.category = jo.optInt("category");
        mTask.priority = jo.optInt("priority");
        mTask.title = jo.optString("title");
        mTask.description = jo.optString("description");
        mTask.rewards = jo.optInt("rewards");
        mTask.goal = jo.optInt("goal");
        mTask.processStatus = jo.optInt("process_rate");
        mTask.rewardStatus = jo.optInt("reward_status");               
        return mTask;
    }

    /**
     * 登陆成功之后，保存登陆数据到本地缓存
     */
    public static void saveLoginData(UserProfile indexMine, JSONArray missionList) {
        Logger.d(TAG, "saveLoginData, mIndexMine = " + indexMine.toString());
        // The password field is cleared before the save calls below, so they receive an empty
        // password when remembering is off.
        if (!indexMine.rememberPassword) {
            indexMine.password = ""; // 不记住密码，密码为空,不保存密码
        }
        // save login info
        GlobalPrefs.putInt("user_id", indexMine.userId);
        GlobalPrefs.putInt("type", indexMine.loginType);         
        GlobalPrefs.putString("session_key", indexMine.sessionKey);
        GlobalPrefs.putString("email", indexMine.email);

        // 保存update时间long值
        UserPrefs.putLong("user_commom_update", indexMine.userCommonUpdate);
        UserPrefs.putLong("user_basic_update", indexMine.userBasicUpdate);
        UserPrefs.putLong("user_secret_update", indexMine.userSecretUpdate);
        Logger.d(TAG, "user_mission_update=" + indexMine.userMissionUpdate);
        UserPrefs.putLong("user_mission_update", indexMine.userMissionUpdate);
        
        UserInfoService.saveUserCache(indexMine);
        UserInfoService.saveUserSettings(indexMine);
        UserInfoService.saveUserExtras(indexMine);
        
        // Register passes null, so a previously stored mission list is kept in that case.
        if (missionList != null) {
            UserPrefs.putString("user_mission_list", missionList.toString());
        }
    }

    /**
     * 注册请求包装
     * 
     * @param applicationContext
     * 
     * @return 注册请求包装
     */
    private String buildRegisterRequest(Context applicationContext) {
        JSONObject httpRequest = new JSONObject();
        try {
            // 可能登陆账号：email/qqid/sinaid
            httpRequest.put(ParamKeys.clientIdCamelKey, ClientManager.getClientId());
            httpRequest.put("email", email);
            httpRequest.put("qq_id", qqId);
            httpRequest.put("sina_id", sinaId);

            httpRequest.put("type", loginType);
            httpRequest.put("province_id", provinceId);
            httpRequest.put("city_id", cityId);
            httpRequest.put("sex", sex);
            httpRequest.put("channel_id", NetworkUtil.getMetaData(
                    applicationContext, "YT_CHANNEL_ID"));
            httpRequest.put("nickname", nickname);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return httpRequest.toString();
    }

    /**
     * 注册结果解析
     * 
     * @param response
     * @return 注册结果（0成功）
     */
    private Integer parseRegisterResponse(String response) {
        Integer registerResult = null;
        if (!StringUtil.isEmpty(response)) {
            try {
                JSONObject loginResponse = new JSONObject(response);

                int result = loginResponse.getInt("result");
                // On a non-zero result nothing is changed and userId keeps its previous value; the
                // code is still returned.
                if (result == 0) {
                    userId = loginResponse.optInt("user_id");
                    sessionKey = loginResponse.optString("session_key");
                    // The password comes from the server reply, not from what the user typed.
                    password = loginResponse.optString("password");

                    // 缓存update时间long值
                    userCommonUpdate = loginResponse
                            .optLong("user_commom_update");
                    userBasicUpdate = loginResponse
                            .optLong("user_basic_update");

                    // 更新用户的基本信息，详情资料
                    UserInfoService.applyCommonInfo(loginResponse
                            .optJSONObject("user_commom_info"), this);
                    UserInfoService.applyBasicInfo(loginResponse
                            .optJSONObject("user_basic_info"), this);
                    
                    // 更新用户的秘密信息
                    UserInfoService.applySecretInfo(loginResponse
                            .optJSONObject("user_secret_info"), this);

                    UserPrefs.init(LoveApplication.getInstance(), userId);
                    saveLoginData(this, null);
                }

                registerResult = result;
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        return registerResult;
    }

    /**
     * 自动登录判断
     * @return 是否可以自动登录
     */
    public boolean canAutoLogin() {
        // All three must hold: for example autoLogin and rememberPassword both true with loginType
        // 3 gives true, and after clearLogin loginType is -1, so it gives false.
        return autoLogin && rememberPassword && loginType != -1;
    }

    /**
     *  发送找回密码请求
     *  
     * @param email 邮箱
     * @param listener 回调监听
     */
    public void requestPasswordReset(String email, TaskListener listener) {
        // Runs asynchronously; the reply goes to ResetPasswordCallback, which also receives this
        // profile and the caller's listener.
        String httpUrl = ApiUrls.findbackPasswordUrl;
        String data = buildFindPasswordRequest(email);
        Logger.d(TAG, "findPassword, data = " + data);

        HttpClient httpClient = new HttpClient();
        httpClient.postAsync(httpUrl, data, new ResetPasswordCallback(this, listener));
    }

    private String buildFindPasswordRequest(String email) {
        JSONObject httpRequest = new JSONObject();
        try {
            httpRequest.put("email", email);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return httpRequest.toString();
    }
    
    /**
     * Returns -1 when the reply cannot be parsed; a valid object without "result" gives 0, because
     * optInt defaults to 0.
     */
    int parseResult(String response) {
        int result = -1; 
        try {
            result = new JSONObject(response).optInt("result");
            Logger.d(TAG, "result = " + result);
            
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return result;
    }
    
    /**
     * 绑定账号
     * 
     * @param account
     * @param accountType
     * @return 0表示绑定成功
     */
    public Integer bindAccount(String account, int accountType) {
        // Blocking request like login; the return value is whatever
        // UserInfoService.parseResultCode makes of the reply.
        String httpUrl = ApiUrls.bindAccountUrl;
        String data = buildBindRequest(account, accountType);
        Logger.d(TAG, "findPassword, data = " + data);

        HttpClient httpClient = new HttpClient();
        String jsResult = httpClient.post(httpUrl, data);
        return UserInfoService.parseResultCode(jsResult);
    }

    private String buildBindRequest(String account, int accountType) {
        JSONObject httpRequest = new JSONObject();
        try {
            // Uses its own numbering (0 email, 1 phone, 2 qq), which differs from setAccount's;
            // any other type sends no account key, only type, user id and session key.
            switch(accountType) {
                case 0:
                    httpRequest.put("email", account);
                    break;
                case 1:
                    httpRequest.put("phone", account);
                    break;
                case 2:
                    httpRequest.put("qq", account);
                    break;
            }
            httpRequest.put("type", accountType);
            // user_id and session_key identify the signed-in session, so this expects a completed
            // login.
            httpRequest.put("user_id", userId);
            httpRequest.put("session_key", sessionKey);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        return httpRequest.toString();
    }
    
    /**
     * 缓存，清除账号
     * @param listener 回调，返回成功
     */
    public void clearLogin(TaskListener listener) {
        // Only the login type is reset in global preferences; user_id and session_key stay stored,
        // so getInstance still loads this user, but canAutoLogin returns false.
        loginType = -1;
        isLogined = false;
        GlobalPrefs.putInt("type", -1);
        // The listener is called at once on the calling thread with 0, so it must not be null.
        listener.onResult(0);
    }

    /**
     * @return 登录输入的账号
     */
    public static String getUserAccount() {
        // Reads the account string saved by setUserAccount; it is stored separately from the
        // account and email fields of the profile.
        return GlobalPrefs.getString("user_account", "");
    }
    
    public static void setUserAccount(String userAccount) {
        GlobalPrefs.putString("user_account", userAccount);
    }


    /**
     * 登陆时输入的密码
     * @return 返回缓存的密码
     */
    public static String getPassword() {
        // Stored password kept under a global key; no instance field is read or written here.
        return GlobalPrefs.getString("password", "");
    }
    
    public static void setPassword(String password) {
        GlobalPrefs.putString("password", password);
    }

    /**
     * Writes the same key that getInstance reads into rememberPassword when it builds the shared
     * object.
     */
    public static void setRememberPassword(boolean remember) {
        GlobalPrefs.putBoolean("remember_password", remember);
    }

    public static void setAutoLogin(boolean autoLogin) {
        GlobalPrefs.putBoolean("auto_login", autoLogin);
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a whole number, in which
     * case nothing is stored.
     */
    public static void saveUserId(String userId) {
        GlobalPrefs.putInt("user_id", Integer.parseInt(userId));
    }

    /**
     * Uses the same key that saveLoginData writes sessionKey to, so this overwrites the stored
     * session key.
     */
    public static void saveToken(String token) {
        GlobalPrefs.putString("session_key", token);
    }

    /**
     * @return 推送别名：用户id
     */
    public String getAlias() {
        // The alias is the decimal user id, for example 42 gives "42".
        return String.valueOf(userId);
    }
    
    public boolean isVipActive() {
        boolean active = false;
        try {
            // vipTime is read as epoch milliseconds; null or non-numeric text throws
            // NumberFormatException, which leaves active false.
            long date = Long.parseLong(vipTime);
            // Active only while the stored time is in the future; for example a time one second
            // ahead gives true and the current moment gives false.
            active = date > System.currentTimeMillis();
        } catch (NumberFormatException e) {}
        
        return active;
    }
    
    /**
     * Copies only editable profile details plus status, age and gold; ids, session data, login
     * settings and all lists keep their current values.
     */
    public void copyFrom(UserProfile user) {
        nickname = user.nickname;
        provinceId = user.provinceId;
        cityId = user.cityId;
        birthday = user.birthday;
        height = user.height;
        weight = user.weight;
        personality = user.personality;
        constellationId = user.constellationId;
        jobId = user.jobId;
        monthlyIncomeId = user.monthlyIncomeId;
        educationId = user.educationId;
        interest = user.interest;
        premaritalSexId = user.premaritalSexId;
        
        bodyShapeId = user.bodyShapeId;
        firstKissId = user.firstKissId;
        sensitivePart = user.sensitivePart;
        blood = user.blood;
        
        status = user.status;
        age = user.age;
        gold = user.gold;
    }
    
    public void updateData(Object object, LoadCallback callback) {
        // Starts UpdateTask on this profile; unlike loadData the running task is not returned, so
        // the caller cannot track it.
        new UpdateTask(this, object, callback).execute(new Void[0]);
    }
    
    public static void updateIndexMine(UserProfile indexMine) {
        // Copies the given profile's details into the object returned by
        // IndexMineApi.getIndexMine, so holders of that object see the new values.
        UserProfile indexMineApi = IndexMineApi.getIndexMine();
        indexMineApi.copyFrom(indexMine);
    }
    
    public static void clearInstance() {
        // The next getInstance call rebuilds the shared object from stored preferences and tables.
        instance = null;
    }
}
