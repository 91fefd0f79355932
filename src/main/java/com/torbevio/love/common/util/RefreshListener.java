/*
 * One-method callback fired for a refresh; ListRefreshListener implements it.
 */
package com.torbevio.love.common.util;

public interface RefreshListener {
	public void onRefresh();
}
