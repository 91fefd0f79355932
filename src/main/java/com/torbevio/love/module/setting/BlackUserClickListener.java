/*
 * Opens the blacklist screen from the settings page by starting ActivityBlackUser on each click.
 */
package com.torbevio.love.module.setting;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.view.ActivityBlackUser;

/**
 * 黑名单事件监听类
 */
class BlackUserClickListener implements View.OnClickListener {
	final ActivitySetting activity;

	BlackUserClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityBlackUser.class);
		activity.startActivity(intent);
	}

}
