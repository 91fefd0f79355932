/*
 * String keys for request parameters and response fields used by the network code. Every field is
 * a non-final public static, so an assignment anywhere changes the key for all later readers.
 */
package com.torbevio.love.network.constants;

import com.torbevio.love.common.util.StringUtil;

public class ParamKeys {

    /**
     * Device and install description keys, all in snake_case.
     */
    public static String channelId = "channel_id";
    public static String imei = "imei";
    public static String simNum = "sim_num";
    public static String operator = "operator";
    public static String macAddr = "mac_addr";
    public static String resolution = "resolution";
    public static String mobileOs = "mobile_os";
    public static String agentModel = "agent_model";
    public static String marketVersion = "market_version";
    public static String marketVersionCode = "market_version_code";
    public static String marketOsUser = "market_os_user";
    public static String marketPackageName = "market_package_name";
    /**
     * Unlike its neighbours, this key is produced at class init by StringUtil.fromCharCodes from
     * an int array instead of being a literal; to change it, edit the array.
     */
    public static String encodedKey = StringUtil.fromCharCodes(new int[] {109, 97, 114, 107, 101, 116, 95, 105, 110, 115, 116, 97, 108, 108, 95, 112, 97, 116, 104});

    /**
     * Client event keys mix snake_case and camelCase spellings, so copy the exact string each
     * endpoint expects.
     */
    public static String userTypeKey = "user_type";
    public static String clientIdKey = "client_id";
    public static String createTimeKey = "create_time";
    public static String actionTypeKey = "actionType";
    public static String actionViaKey = "actionVia";
    public static String resIdKey = "resID";
    public static String pushIdKey = "pushID";
    public static String pkgNameKey = "pkgName";
    public static String verCodeKey = "verCode";
    public static String pushVerCodeKey = "pushVercode";

    /**
     * camelCase twins of the user, client and channel keys above, for endpoints that spell them
     * that way.
     */
    public static String userIdKey = "userID";
    public static String clientIdCamelKey = "clientID";
    public static String channelIdCamelKey = "channelID";
    public static String userTypeCamelKey = "userType";

    public static String dataKey = "data";
    public static String praiseEnabledKey = "praise_en";
    public static String praiseNumKey = "praise_num";
    public static String commentNumKey = "comment_num";
    public static String commentKey = "comment";
    public static String pageKey = "page";
    public static String visibleEnabledKey = "visible_en";

    public static String photoCommentListKey = "photo_comment_list";
    public static String photoExtraInfoListKey = "photo_extra_info_list";

    public static String shockRemindKey = "shockRemind";
    public static String voiceRemindKey = "voiceRemind";
}
