/*
 * Refresh result callback: when addToCache is false it passes result to controller.loadCache;
 * otherwise it only resets the list header.
 */
package com.torbevio.love.common.util;

class ListDataCallback implements ResultCallback {
	final PullListController controller;

	ListDataCallback(PullListController controller) {
		this.controller = controller;
	}

	@Override
	public void onResult(Object result, boolean addToCache) {
		if (!addToCache) {
			controller.loadCache(result);
		} else {
			controller.listView.resetHeader();
		}
	}
}
