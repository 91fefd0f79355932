/*
 * Opens the feedback screen from the settings page by starting ActivityFeedback on each click.
 */
package com.torbevio.love.module.setting;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.view.ActivityFeedback;

/**
 * 意见反馈事件监听类
 */
class FeedbackClickListener implements View.OnClickListener {
	final ActivitySetting activity;

	FeedbackClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityFeedback.class);
		activity.startActivity(intent);
	}
}
