/*
 * Footer tap handler for the controller: it starts the spinner rotating, swaps the load-more label
 * for the loading view, then asks the controller for the next page.
 */
package com.torbevio.love.common.util;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final PullListController controller;

	FooterClickListener(PullListController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		Logger.log(PullListController.TAG, "onClick");

		controller.loadingIcon.startAnimation(controller.rotateAnimation);
		controller.loadingView.setVisibility(View.VISIBLE);
		controller.loadMoreView.setVisibility(View.GONE);
		controller.loadMore();
	}
}
