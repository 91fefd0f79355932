/*
 * Opens the account screen from the settings page: every click starts ActivityAccount, using the
 * settings activity as the launching context.
 */
package com.torbevio.love.module.setting;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.view.ActivityAccount;

/**
 * 账户安全事件监听类
 */
class AccountClickListener implements View.OnClickListener {
	final ActivitySetting activity;

	AccountClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityAccount.class);
		activity.startActivity(intent);
	}

}
