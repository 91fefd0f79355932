/*
 * Fetches the config off the main thread through PersonApi. onPostExecute then clears the
 * controller's fetchTask so a later fetch may start, and hands any non-null response to
 * ConfigController.handleData; a null response just ends the attempt.
 */
package com.torbevio.love.message;

import android.os.AsyncTask;

import com.torbevio.love.api.PersonApi;

/**
 * 配置请求异步任务
 */
class FetchConfigTask extends AsyncTask<Void, Integer, String> {

	final ConfigController controller;

	final int type;

	FetchConfigTask(ConfigController controller, int type) {
		this.controller = controller;
		this.type = type;
	}

	@Override
	protected String doInBackground(Void... params) {
		return doFetch(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onFetched(result);
	}

	protected String doFetch(Void... params) {
		return PersonApi.getInstance(controller.manager.context).getInducedMessageConfig(
				controller.manager.context, type);

	}

	protected void onFetched(String result) {
		controller.fetchTask = null;
		if (result != null) {
			controller.handleData(result);
		}
	}
}
