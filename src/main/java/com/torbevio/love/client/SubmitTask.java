/*
 * One-shot AsyncTask that calls PersonApi.submitStartLog with the context, client id and type on a
 * background thread. The Integer reply reaches onResult on the main thread and is ignored. Because
 * an AsyncTask instance runs only once, ClientManager creates a new task for each submission.
 */
package com.torbevio.love.client;

import android.content.Context;
import android.os.AsyncTask;

import com.torbevio.love.api.PersonApi;

final class SubmitTask extends AsyncTask<Void, Void, Integer> {

	final Context context;
	final String clientId;
	final int type;

	@Override
	protected Integer doInBackground(Void... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onResult(result);
	}

	protected Integer doRequest(Void...params) {
		return PersonApi.getInstance(context).submitStartLog(context,clientId, type);
	}

	protected void onResult(Integer result) {
	}

	SubmitTask(Context context, String clientId, int type) {
		super();
		this.context = context;
		this.clientId = clientId;
		this.type = type;
	}
}
