/*
 * Routes the settings page's back view to the activity's handleBackPress.
 */
package com.torbevio.love.module.setting;

import android.view.View;

/**
 * 返回事件监听类
 */
class SettingBackListener implements View.OnClickListener {
	final ActivitySetting activity;

	SettingBackListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBackPress();
	}

}
