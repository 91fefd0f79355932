/*
 * Per-page result callback that remembers the page it was made for; when addToCache is false it
 * hands result to controller.loadPage for that page.
 */
package com.torbevio.love.common.util;

class PageDataCallback implements ResultCallback {
	final PullListController controller;
	final int page;

	PageDataCallback(PullListController controller, int page) {
		this.controller = controller;
		this.page = page;
	}

	@Override
	public void onResult(Object result, boolean addToCache) {
		if (!addToCache) {
			controller.loadPage(page, result);
		}
	}
}
