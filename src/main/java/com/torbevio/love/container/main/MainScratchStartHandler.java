/*
 * When the callback given to runRequest is dismissed, loads and shows the scratch card for the
 * session user and passes ScratchResultHandler to handle its result.
 */
package com.torbevio.love.container.main;

import com.torbevio.love.upgrade.DismissCallback;
import com.torbevio.love.scratchcard.ScratchCardHelper;

class MainScratchStartHandler implements DismissCallback {

	final ActivityMain activity;

	MainScratchStartHandler(ActivityMain a) {
		this.activity = a;
	}

	@Override
	public void onDismissed() {
		ScratchCardHelper.loadAndShow(activity, activity.user, new ScratchResultHandler(this));
	}

}
