/*
 * Aliases several search endpoint URLs from ApiUrls and builds update time keys by adding a suffix
 * to a key.
 */
package com.torbevio.love.network.constants;

public class UpdateTimeKeys {
    public static final String searchNewUserUrl = ApiUrls.searchNewUserUrl;
    public static final String searchNearUrl = ApiUrls.searchGeoNearUrl;
    public static final String searchHotUrl = ApiUrls.searchHotUrl;
    public static final String searchDetailUrl = ApiUrls.searchDetailUrl;
    public static final String glamourUrl = ApiUrls.getGlamourUrl;

    /**
     * Appends _updatetime, so "page" gives "page_updatetime"; a null argument gives
     * "null_updatetime".
     */
    public static String updateTimeKey(final String optKey) {
        return optKey + "_updatetime";
    }
}
