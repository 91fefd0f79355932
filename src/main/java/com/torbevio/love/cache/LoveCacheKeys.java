/*
 * Builds the per-user prefix "love/<id>" once, when the class loads, from the stored user_id.
 */
package com.torbevio.love.cache;

import com.torbevio.love.data.model.ProfileOptions;

public class LoveCacheKeys extends CacheBase {
	public static final String cacheKey;
	static {
		// Read only at class load, so GlobalPrefs.init must run first. A user id stored later does
		// not change cacheKey.
		int thisUserId = GlobalPrefs.getInt("user_id", ProfileOptions.UNSET_VALUE);
		cacheKey = "love/" + thisUserId;
	}

}
