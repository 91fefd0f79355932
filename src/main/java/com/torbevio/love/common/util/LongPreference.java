/*
 * Stores a single long in per-user preferences as the item id of a ListProvider.
 */
package com.torbevio.love.common.util;

import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.network.constants.UpdateTimeKeys;

/**
 * 以由名称生成的键保存一个long值
 */
public abstract class LongPreference extends ListProvider {
	/**
	 * Derived from the name through UpdateTimeKeys.updateTimeKey.
	 */
	private String key;

	public LongPreference(String prefName) {
		// The key depends only on prefName, so instances built with the same name read and write
		// one shared value.
		key = UpdateTimeKeys.updateTimeKey(prefName);
	}

	@Override
	public long getItemId() {
		// Reads 0 until setItemId has stored a value.
		return UserPrefs.getLong(key, 0);
	}

	@Override
	public void setItemId(long itemId) {
		UserPrefs.putLong(key, itemId);
	}
}
