package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

/**
 * Background task that sends the deleted items to the server.
 */
class MineLoveProfessDeleteTask extends ContainerAsyncTask {

	final MineLoveProfessDeleteCallback owner;
	final ArrayList items;

	MineLoveProfessDeleteTask(MineLoveProfessDeleteCallback paramPageSession,
			Object paramContainer, ArrayList paramArrayList) {
		// The callback serves as both owner and container.
		super(paramContainer);
		owner = paramPageSession;
		items = paramArrayList;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return deleteInBackground((Void[]) params);
	}

	/**
	 * Runs off the main thread; the returned count is not used by any callback here.
	 */
	protected Integer deleteInBackground(Void... params) {
		return IndexMineApi.submitVoiceIds(items);
	}

}
