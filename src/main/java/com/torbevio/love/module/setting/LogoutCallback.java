/*
 * Receives the result of the session's clearLogin call. It stops the message service, starts the
 * launch screen with launch_type 2, and finishes both the settings activity and the main activity.
 * The settings activity is reached through parent.parent, by way of LogoutConfirmListener and then
 * LogoutClickListener.
 */
package com.torbevio.love.module.setting;

import android.content.Intent;

import com.torbevio.love.container.launch.ActivityLaunch;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.api.MessageServiceManager;
import com.torbevio.love.data.model.TaskListener;

/**
 * 退出用户回调类
 */
class LogoutCallback implements TaskListener {

	final LogoutConfirmListener parent;

	LogoutCallback(LogoutConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProcessing() {

	}

	@Override
	public void onResult(int returnCode) {
		// returnCode is not checked, so the logout steps below run for any result.
		MessageServiceManager.getInstance().stop();

		Intent intent = new Intent(parent.parent.activity,
				ActivityLaunch.class);
		intent.putExtra("launch_type", 2);
		parent.parent.activity.startActivity(intent);
		parent.parent.activity.finish();
		ActivityMain.finishInstance();
	}
}
