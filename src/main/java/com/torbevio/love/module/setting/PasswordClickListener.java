/*
 * Shows a dialog holding a single masked, centered text field for the new password. The same
 * EditText is passed to PasswordConfirmListener, which reads the typed text when the user
 * confirms.
 */
package com.torbevio.love.module.setting;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

/**
 * 修改密码事件监听类
 */
class PasswordClickListener implements View.OnClickListener {

	final ActivitySetting activity;

	PasswordClickListener(ActivitySetting activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText editText = new EditText(activity);
		editText.setGravity(Gravity.CENTER);
		// The password variation masks the typed characters on top of plain text input.
		editText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		new AlertDialog.Builder(activity).setTitle("请输入您的新密码")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(editText)
				.setPositiveButton("确定",
						new PasswordConfirmListener(this, editText))
				.setNegativeButton("取消", null).show();

	}

}
