/*
 * Runs when the logout dialog is confirmed: it clears the session login and passes a
 * LogoutCallback for the steps that follow.
 */
package com.torbevio.love.module.setting;

import android.content.DialogInterface;

import com.torbevio.love.LoveApplication;

/**
 * 退出用户
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final LogoutClickListener parent;

	LogoutConfirmListener(LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoveApplication.getInstance().getSession()
				.clearLogin(new LogoutCallback(this));

	}
}
