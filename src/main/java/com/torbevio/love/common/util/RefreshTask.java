package com.torbevio.love.common.util;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Fetches the first page for the controller's query, stores it with the provider and shows it in
 * place of the list.
 */
class RefreshTask extends AsyncTask<Void, Void, ArrayList> {
	private final PullListController controller;
	private final Object query;

	RefreshTask(PullListController controller, Object query) {
		this.controller = controller;
		this.query = query;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		return controller.dataProvider.loadPage(controller.firstPage, query);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		controller.cacheTask = null;
		if (result != null) {
			controller.dataProvider.addItems(controller.firstPage, result);
			controller.updateLastTime();
			controller.showList(result, true, controller.firstPage);
		} else {
			AppHelper.showToast(controller.noNetworkMsg);
		}
		controller.listView.resetHeader();
	}
}
