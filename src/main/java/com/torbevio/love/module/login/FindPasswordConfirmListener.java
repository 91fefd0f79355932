/*
 * Handles confirm in the find-password prompt. A non-email entry gets a toast and stops here;
 * otherwise the text goes to the activity's sendPasswordReset.
 */
package com.torbevio.love.module.login;

import android.content.DialogInterface;
import android.widget.EditText;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.StringUtil;

class FindPasswordConfirmListener implements DialogInterface.OnClickListener {
  final FindPasswordClickListener findListener;
  final EditText accountInput;

  FindPasswordConfirmListener(FindPasswordClickListener findListener, EditText accountInput) {
    this.findListener = findListener;
    this.accountInput = accountInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (StringUtil.isEmail(accountInput.getEditableText()
        .toString()) == false) {
      AppHelper.showToast("不存在该用户，请重新登录！");
      return;
    }
    // Reaches the activity through the find listener it was created by. The text is read again
    // here, and sendPasswordReset checks the address a second time.
    findListener.activity.sendPasswordReset(accountInput.getEditableText().toString());
  }
}
