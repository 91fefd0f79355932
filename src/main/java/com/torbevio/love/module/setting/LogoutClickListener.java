/*
 * Asks for confirmation before logout. Only the positive button leads to LogoutConfirmListener;
 * the negative button has no listener and just closes the dialog.
 */
package com.torbevio.love.module.setting;

import android.app.AlertDialog;
import android.view.View;

/**
 * 退出当前账号事件监听类
 * 
 */
class LogoutClickListener implements View.OnClickListener {
	final ActivitySetting activity;

	LogoutClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("确定要退出该账号吗？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消", null).show();

	}

}
