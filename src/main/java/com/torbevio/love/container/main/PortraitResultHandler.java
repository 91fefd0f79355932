/*
 * Receives portrait upload events; clearing portraitPopup both on start and on completion sends
 * later activity results to the base class again.
 */
package com.torbevio.love.container.main;

import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.common.util.AppHelper;

class PortraitResultHandler implements UploadCallback {

	final ActivityMain activity;

	PortraitResultHandler(ActivityMain a) {
		this.activity = a;
	}

	@Override
	public void onUploadDone(String mediumPath, String smallPath, String largePath) {
		// The medium and small paths become the user's portrait, applied through the selector
		// created in showPortraitPopup.
		AppHelper.updatePortrait(activity.user, activity.portraitSelector, mediumPath, smallPath);
		activity.portraitPopup = null;
	}

	@Override
	public void onUploadStart() {
		activity.portraitPopup = null;
	}

}
