/*
 * Pull-to-refresh hook that logs each refresh and forwards it to the controller's refreshData.
 */
package com.torbevio.love.common.util;

class ListRefreshListener implements RefreshListener {
	final PullListController controller;

	ListRefreshListener(PullListController controller) {
		this.controller = controller;
	}

	@Override
	public void onRefresh() {
		Logger.d(PullListController.TAG, "onRefresh");
		controller.refreshData();
	}
}
