/*
 * Central table of server endpoint URLs, all built once when the class initializes. Seven base
 * URLs come first, each taken from a system property when set and otherwise from a default,
 * several of which switch between a test and a main host on AppConfig.pushEnabled; every endpoint
 * string is then one of those bases plus a fixed path. Because Java runs static initializers in
 * text order, the base fields must stay above the endpoints that concatenate them.
 */
package com.torbevio.love.network.constants;

import com.torbevio.love.AppConfig;

public class ApiUrls {
    /**
     * Read once at class init; setting the love.apiBaseUrl property afterwards changes neither
     * this nor any URL built from it.
     */
    public static final String apiBaseUrl = apiBaseUrl();
    public static final String imBaseUrl = imBaseUrl();
    public static final String uploadBaseUrl = uploadBaseUrl();
    public static final String logBaseUrl = logBaseUrl();
    public static final String checkBaseUrl = checkBaseUrl();
    public static final String wapBaseUrl = wapBaseUrl();
    public static final String wapApiBaseUrl = wapApiBaseUrl();

    /**
     * Main logic endpoints: the base plus a slash and a snake_case path with no extension, so a
     * base of B gives B/register.
     */
    public static final String registerUrl = apiBaseUrl + "/register";
    public static final String loginUrl = apiBaseUrl + "/login";
    public static final String fillUserInfoUrl = apiBaseUrl + "/fill_user_info";
    public static final String getUserInfoUrl = apiBaseUrl + "/get_user_info";
    public static final String updateUserBasicUrl = apiBaseUrl + "/update_user_basic";
    public static final String updateUserSecretUrl = apiBaseUrl + "/update_user_secret";
    public static final String updateUserMateUrl = apiBaseUrl + "/update_user_mate";
    public static final String updateUserInfoUrl = apiBaseUrl + "/update_user_info";

    public static final String uploadPositionUrl = apiBaseUrl + "/upload_position";
    public static final String findbackPasswordUrl = apiBaseUrl + "/findback_password";
    public static final String getAlbumPhotoUrl = apiBaseUrl + "/get_album_photo";
    public static final String getDestinyUrl = apiBaseUrl + "/get_destiny";
    public static final String delAlbumPhotoUrl = apiBaseUrl + "/del_album_photo";
    public static final String payProfessUrl = apiBaseUrl + "/pay_profess";
    public static final String getLoveProfessUrl = apiBaseUrl + "/get_love_profess";
    public static final String getUserGiftListUrl = apiBaseUrl + "/get_user_gift_list";
    public static final String getUserListByGiftUrl = apiBaseUrl + "/get_user_list_by_gift";
    public static final String getFollowListUrl = apiBaseUrl + "/get_follow_list";
    public static final String searchNewUserUrl = apiBaseUrl + "/search_new_user";
    public static final String searchGeoNearUrl = apiBaseUrl + "/search_geo_near";
    public static final String searchHotUrl = apiBaseUrl + "/search_hot";
    public static final String searchDetailUrl = apiBaseUrl + "/search_detail";
    public static final String getGlamourUrl = apiBaseUrl + "/get_glamour";
    public static final String followUrl = apiBaseUrl + "/follow";
    public static final String getFollowStatusUrl = apiBaseUrl + "/get_follow_status";
    public static final String getGiftListUrl = apiBaseUrl + "/get_gift_list";
    public static final String getGiftCategoryListUrl = apiBaseUrl + "/get_gift_category_list";
    public static final String sendGiftUrl = apiBaseUrl + "/send_gift";
    public static final String getPositionUrl = apiBaseUrl + "/get_position";
    public static final String pullBlackUrl = apiBaseUrl + "/pull_black";
    public static final String goToHeilUrl = apiBaseUrl + "/go_to_heil";
    public static final String sendNotifyUrl = apiBaseUrl + "/send_notify";
    public static final String getHeartbeatUrl = apiBaseUrl + "/get_heartbeat";
    public static final String resetPasswordUrl = apiBaseUrl + "/reset_password";
    public static final String getUserFeedbackListUrl = apiBaseUrl + "/get_user_feedback_list";
    public static final String feedbackQuestionUrl = apiBaseUrl + "/feedback_question";
    /**
     * The v2 mission endpoints carry their version in the path itself.
     */
    public static final String getUserMissionListV2Url = apiBaseUrl + "/get_user_mission_list_v2";
    public static final String getMissionRewardV2Url = apiBaseUrl + "/get_mission_reward_v2";
    public static final String getConfigUrl = apiBaseUrl + "/get_config";
    public static final String getVirtualMsgUrl = apiBaseUrl + "/get_virtual_msg";
    public static final String getRecommendListUrl = apiBaseUrl + "/get_recommend_list";
    public static final String getVipListUrl = apiBaseUrl + "/get_vip_list";
    public static final String getGoldListUrl = apiBaseUrl + "/get_gold_list";
    public static final String getPayOrderUrl = apiBaseUrl + "/get_pay_order";
    public static final String getUpmpPayOrderUrl = apiBaseUrl + "/get_upmp_pay_order";
    public static final String getYeeBankPayOrderUrl = apiBaseUrl + "/get_yee_bank_pay_order";
    public static final String getYeeNonBankPayOrderUrl = apiBaseUrl + "/get_yee_non_bank_pay_order";
    public static final String getBlackListUrl = apiBaseUrl + "/get_black_list";
    public static final String getUserVipHistoryUrl = apiBaseUrl + "/get_user_vip_history";
    public static final String getUserGoldHistoryUrl = apiBaseUrl + "/get_user_gold_history";
    public static final String updateShareMissionRateUrl = apiBaseUrl + "/update_share_mission_rate";
    public static final String payMsgVerifyUrl = apiBaseUrl + "/pay_msg_verify";
    public static final String payMsgUrl = apiBaseUrl + "/pay_msg";
    public static final String getUserAllInfoUrl = apiBaseUrl + "/get_user_all_info";
    public static final String getUserHomePageUrl = apiBaseUrl + "/get_user_home_page";
    public static final String bindAccountUrl = apiBaseUrl + "/bind_account";
    public static final String getFirstActiveUrl = apiBaseUrl + "/get_first_active";
    public static final String getScratchCardRewardUrl = apiBaseUrl + "/get_scratch_card_reward";
    public static final String getAlbumPhotoByPageUrl = apiBaseUrl + "/get_album_photo_by_page";
    public static final String getUserGiftListByPageUrl = apiBaseUrl + "/get_user_gift_list_by_page";
    public static final String updateUserHomePageUrl = apiBaseUrl + "/update_user_home_page";
    public static final String sendMsgClientUrl = apiBaseUrl + "/send_msg_client";
    public static final String updateLoveProfessStatusUrl = apiBaseUrl + "/update_love_profess_status";

    /**
     * Upload paths end in .do and sit on the upload base rather than the logic base.
     */
    public static final String uploadHeadPhotoUrl = uploadBaseUrl + "/upload_head_photo.do";
    public static final String uploadAlbumPhotoUrl = uploadBaseUrl + "/upload_album_photo.do";
    public static final String uploadLoveVoiceUrl = uploadBaseUrl + "/upload_love_voice.do";
    public static final String uploadLoveProfessUrl = uploadBaseUrl + "/upload_love_profess.do";

    /**
     * Chat server endpoints mix a /user and an /api prefix on the IM base.
     */
    public static final String userRegisterUrl = imBaseUrl + "/user/register";
    public static final String talkUrl = imBaseUrl + "/api/talk";
    public static final String getRecentMessagesUrl = imBaseUrl + "/api/getRecentMessages";
    public static final String pushFeedbackUrl = imBaseUrl + "/api/push_feedback";

    /**
     * Event logging endpoints on the log base, also ending in .do.
     */
    public static final String registerClientUrl = logBaseUrl + "/registerClient.do";
    public static final String submitUserEventUrl = logBaseUrl + "/submitUserEvent.do";

    /**
     * Version check and the two web index pages; with pushEnabled true the wap and wap api
     * defaults are the same host, so these two URLs then differ only in their path.
     */
    public static final String checkVersionUrl = checkBaseUrl + "/check_version";
    public static final String wapIndexUrl = wapBaseUrl + "/index.php/wap/index";
    public static final String apiIndexUrl = wapApiBaseUrl + "/index.php/api/index";

    /**
     * Photo praise and comment endpoints use the logic base; as they read only apiBaseUrl, their
     * place after the other groups has no effect on their values.
     */
    public static final String sendPhotoPraiseUrl = apiBaseUrl + "/send_photo_praise";
    public static final String sendPhotoCommentUrl = apiBaseUrl + "/send_photo_comment";
    public static final String getPhotoCommentUrl = apiBaseUrl + "/get_photo_comment";
    public static final String getPhotoExtraInfoUrl = apiBaseUrl + "/get_photo_extra_info";

    /**
     * Returns the love.apiBaseUrl system property if set, else a fixed default; a property value
     * is used as given, so one ending in a slash would put a double slash into every endpoint.
     */
    private static String apiBaseUrl() {
        if (AppConfig.pushEnabled) {
        }
        return System.getProperty("love.apiBaseUrl", "http://logic.app-host.example");
    }

    /**
     * Same pattern for the chat server base, keyed by love.imBaseUrl.
     */
    private static String imBaseUrl() {
        if (AppConfig.pushEnabled) {
        }
        return System.getProperty("love.imBaseUrl", "http://chat.app-host.example");
    }

    /**
     * The default depends on AppConfig.pushEnabled: true picks the test upload host, false the
     * main one; a set love.uploadBaseUrl property overrides both.
     */
    private static String uploadBaseUrl() {
        return System.getProperty("love.uploadBaseUrl", AppConfig.pushEnabled ? "http://upload.test-host.example/files" : "http://upload.main-host.example/files");
    }

    /**
     * Same choice for the log base; since this runs during class init, the value pushEnabled has
     * when ApiUrls is first used is the one that sticks.
     */
    private static String logBaseUrl() {
        return System.getProperty("love.logBaseUrl", AppConfig.pushEnabled ? "http://devlog.test-host.example/logs" : "http://devlog.main-host.example/logs");
    }

    /**
     * Version check base, chosen the same way, with the love.checkBaseUrl property taking
     * precedence.
     */
    private static String checkBaseUrl() {
        return System.getProperty("love.checkBaseUrl", AppConfig.pushEnabled ? "http://check.test-host.example" : "http://check.main-host.example");
    }

    /**
     * With pushEnabled true the default is a test host on port 81; otherwise it is the main wap
     * host on the default HTTP port.
     */
    private static String wapBaseUrl() {
        return System.getProperty("love.wapBaseUrl", AppConfig.pushEnabled ? "http://testwap.main-host.example:81" : "http://wap.main-host.example");
    }

    /**
     * Shares its test default with wapBaseUrl but has its own main host default and property key.
     */
    private static String wapApiBaseUrl() {
        return System.getProperty("love.wapApiBaseUrl", AppConfig.pushEnabled ? "http://testwap.main-host.example:81" : "http://wapapi.main-host.example");
    }
}
