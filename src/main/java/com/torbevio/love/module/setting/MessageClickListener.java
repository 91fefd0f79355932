/*
 * Shows the message reminder dialog with one checkbox per entry of choiceLabels. The activity's
 * own choiceStates array is passed in, so ticks persist across openings and MessageChoiceListener
 * can read them.
 */
package com.torbevio.love.module.setting;

import android.app.AlertDialog;
import android.view.View;

/**
 * 来信提醒事件监听类
 */
class MessageClickListener implements View.OnClickListener {

	final ActivitySetting activity;

	MessageClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("来信提醒")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new MessageOkListener(this))
				.setMultiChoiceItems(activity.choiceLabels,
						activity.choiceStates, new MessageChoiceListener(this))
				.setNegativeButton("取消", null).show();
	}
}
