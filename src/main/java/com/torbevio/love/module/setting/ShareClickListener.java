/*
 * Starts sharing by handing the activity to the ShareUtil instance held in ActivitySetting.
 */
package com.torbevio.love.module.setting;

import android.view.View;

/**
 * 分享事件监听类
 */
class ShareClickListener implements View.OnClickListener {
	final ActivitySetting activity;

	ShareClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareUtil.share(activity);
	}

}
