/*
 * Static wrapper over a SharedPreferences file per user, named user_info_ followed by the id given
 * to init. Calling init again with another id moves every later read and write to that user's
 * file. Before the first init, getPrefs returns null. Each put logs the key and value and commits
 * synchronously, returning whether the write succeeded.
 */
package com.torbevio.love.cache;

import android.app.Application;
import android.content.SharedPreferences;

import com.torbevio.love.common.util.Logger;

public class UserPrefs extends CacheBase {
	private final static String TAG = UserPrefs.class.getSimpleName();

	private static SharedPreferences prefs = null;

	public static void init(Application app, int currentUserId) {
		// For example, user id 42 opens the file user_info_42 with mode 0.
		prefs = app.getSharedPreferences("user_info_" + currentUserId, 0);
	}

	private static SharedPreferences getPrefs() {
		return prefs;
	}

	// getString
	public static String getString(String key, String defValue) {
		return getPrefs().getString(key, defValue);
	}

	// getInt
	public static int getInt(String key, int defValue) {
		return getPrefs().getInt(key, defValue);
	}

	// getLong
	public static long getLong(String key, long defValue) {
		return getPrefs().getLong(key, defValue);
	}

	// putInt
	public static boolean putInt(String key, int value) {
		Logger.debug(TAG, "key=" + key + ";value=" + value);
		return getPrefs().edit().putInt(key, value).commit();
	}

	// putString
	public static boolean putString(String key, String value) {
		Logger.debug(TAG, "key=" + key + ";value=" + value);
		return getPrefs().edit().putString(key, value).commit();
	}

	// putLong
	public static boolean putLong(String key, long value) {
		Logger.debug(TAG, "key=" + key + ";value=" + value);
		return getPrefs().edit().putLong(key, value).commit();
	}

}
