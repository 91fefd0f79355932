/*
 * Loads one further page of a PullListController's list. doInBackground asks the controller's
 * dataProvider for the page on a worker thread. onPostExecute, on the main thread, clears the
 * controller's netTask reference and calls onPageEnd first, then either stores and shows the page
 * or, for a null result, shows the no-network toast and removes the footer.
 */
package com.torbevio.love.common.util;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Fetches one further page, stores it with the provider and appends it to the list.
 */
class LoadMoreTask extends AsyncTask<Void, Void, ArrayList> {
	private final PullListController controller;
	private final int page;
	private final Object query;

	LoadMoreTask(PullListController controller, int page, Object query) {
		this.controller = controller;
		this.page = page;
		this.query = query;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		// Runs off the main thread, so loadPage may block on the network.
		return controller.dataProvider.loadPage(page, query);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		controller.netTask = null;
		controller.onPageEnd(page);
		if (result != null) {
			controller.dataProvider.addItems(page, result);
			controller.showList(result, true, page);
		} else {
			// A null page is handled as a network failure.
			AppHelper.showToast(controller.noNetworkMsg);
			controller.removeFooter();
		}
	}
}
