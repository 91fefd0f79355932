/*
 * Click handler that reads ActivityAccount's QQ input, stops if checkQq rejects the text, and
 * otherwise passes it to bindAccount with type 2.
 */
package com.torbevio.love.common.view;

import android.view.View;

/**
 * ActivityAccount 中绑定类型 2 的帐号
 */
class AccountBindEmailClickListener implements View.OnClickListener {
    final ActivityAccount account;
    AccountBindEmailClickListener(ActivityAccount a) {
        account = a;
    }

    @Override
    public void onClick(View v) {
        String qq = account.qqAccountInput.getText().toString();
        if(! account.checkQq(qq)) return;

        account.bindAccount(qq, 2);
    }
}
