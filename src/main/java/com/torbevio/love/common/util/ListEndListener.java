/*
 * End-of-list hook from the adapter that loads the next page only when the controller's footerMode
 * is 1; in other modes paging waits for a footer tap.
 */
package com.torbevio.love.common.util;

class ListEndListener implements LoadMoreListener {
	final PullListController controller;

	ListEndListener(PullListController controller) {
		this.controller = controller;
	}

	@Override
	public void onLoadMore() {
		Logger.log(PullListController.TAG, "onEnd");
		if (1 == controller.footerMode) {
			controller.loadMore();
		}
	}
}
