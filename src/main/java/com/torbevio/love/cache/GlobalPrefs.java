/*
 * Static wrapper over one app-wide SharedPreferences file named global_info, opened with mode 0.
 * init must run before any getter or putter, because getPrefs returns the field as it was set and
 * that field is null until then. Each put logs the key and value, writes synchronously through
 * commit, and returns commit's success flag.
 */
package com.torbevio.love.cache;

import android.app.Application;
import android.content.SharedPreferences;

import com.torbevio.love.common.util.Logger;

public class GlobalPrefs extends CacheBase {
	private final static String TAG = GlobalPrefs.class.getSimpleName();

	private static SharedPreferences prefs = null;

	public static void init(Application app) {
		prefs = app.getSharedPreferences("global_info", 0);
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

	// getBoolean
	public static boolean getBoolean(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	// getDouble
	public static double getDouble(String key, double defValue) {
		// A double is stored as its raw 64-bit pattern in a long. contains is checked first
		// because getLong's default of 0 would decode to 0.0 instead of defValue.
		return getPrefs().contains(key) ? Double.longBitsToDouble(getPrefs()
				.getLong(key, 0)) : defValue;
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

	// putBoolean
	public static boolean putBoolean(String key, Boolean value) {
		Logger.debug(TAG, "key=" + key + ";value=" + value);
		return getPrefs().edit().putBoolean(key, value).commit();
	}

	// putDouble
	public static boolean putDouble(String key, double value) {
		Logger.debug(TAG, "key=" + key + ";value=" + value);
		// The raw bits keep values such as -0.0 and NaN exact, and getDouble reverses the
		// conversion with longBitsToDouble.
		return getPrefs().edit().putLong(key, Double.doubleToRawLongBits(value))
				.commit();
	}

	// clear
	public static boolean clear() {
		Logger.debug(TAG, "clear");
		// Removes every key, including db_file_version read by LoveDatabase and user_id read by
		// LoveCacheKeys.
		return getPrefs().edit().clear().commit();
	}

}
