/*
 * Runs AppHelper.runRequest from the settings page, passing the activity, the flag true, and no
 * dismiss callback.
 */
package com.torbevio.love.module.setting;

import android.app.Activity;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.upgrade.DismissCallback;

/**
 * 升级事件监听类
 */
class UpdateClickListener implements View.OnClickListener {

	final ActivitySetting activity;

	UpdateClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppHelper.runRequest((Activity) activity, true, (DismissCallback) null);
	}

}
