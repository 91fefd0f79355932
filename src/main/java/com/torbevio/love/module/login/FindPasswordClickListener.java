/*
 * Opens a prompt for the email to reset. The prompt is pre-filled with whatever is in the login
 * account field, and its confirm button hands the edited text to FindPasswordConfirmListener.
 */
package com.torbevio.love.module.login;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

class FindPasswordClickListener implements OnClickListener {

  final ActivityLogin activity;

  FindPasswordClickListener(ActivityLogin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String account = activity.accountInput.getEditableText().toString();
    // A fresh input is built for each click, so edits here never change the login account field.
    EditText accountInput = new EditText(activity);
    accountInput.setGravity(Gravity.CENTER);
    accountInput.setText(account);
    accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
    // Cancel has no listener, so it only closes the prompt.
    new AlertDialog.Builder(activity).setTitle("请输入注册时的邮箱账号")
        .setIcon(android.R.drawable.ic_dialog_info).setView(accountInput)
        .setPositiveButton("确定", new FindPasswordConfirmListener(this, accountInput))
        .setNegativeButton("取消", null).show();
  }
}
