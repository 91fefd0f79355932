package com.torbevio.love.common.util;

/**
 * Answer of a ListProvider that handles a load itself. With addToCache false, result is the query
 * the controller then loads with; with true, the controller loads nothing.
 */
public interface ResultCallback {
	public void onResult(Object result, boolean addToCache);
}
