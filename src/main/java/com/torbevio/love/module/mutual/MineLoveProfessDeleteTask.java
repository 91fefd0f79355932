/*
 * A background task that passes the deleted confessions to IndexMineApi.submitVoiceIds off the UI
 * thread. The list it is given is a copy made by the delete callback.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

class MineLoveProfessDeleteTask extends ContainerAsyncTask {

	final MineLoveProfessDeleteCallback owner;
	final ArrayList items;

	MineLoveProfessDeleteTask(MineLoveProfessDeleteCallback callback,
			Object container, ArrayList selected) {
		super(container);
		owner = callback;
		items = selected;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return deleteInBackground((Void[]) params);
	}

	protected Integer deleteInBackground(Void... params) {
		// The Integer result goes back to ContainerAsyncTask, and this class does not override
		// onPostExecute.
		return IndexMineApi.submitVoiceIds(items);
	}

}
