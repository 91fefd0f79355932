/*
 * Handles the OK button of the reminder dialog. The body is empty because every toggle is already
 * saved as it happens.
 */
package com.torbevio.love.module.setting;

import android.content.DialogInterface;

/**
 * 设置提醒状态后，用户操作完后点击确定事件监听类
 * 
 */
class MessageOkListener implements DialogInterface.OnClickListener {
	final MessageClickListener parent;

	MessageOkListener(MessageClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
