/*
 * Click handler that reads ActivityAccount's phone input and passes it to bindAccount with type 1
 * only when checkPhone accepts it; type 1 is the type BindAccountTask writes into userInfo.phone.
 */
package com.torbevio.love.common.view;

import android.view.View;

/**
 * ActivityAccount 中绑定类型 1 的帐号
 */
class AccountBindPhoneClickListener implements View.OnClickListener {
    final ActivityAccount account;
    AccountBindPhoneClickListener(ActivityAccount a) {
        account = a;
    }

    @Override
    public void onClick(View v) {
        String phone = account.phoneAccountInput.getText().toString();
        if ( !account.checkPhone(phone)) return;

        account.bindAccount(phone, 1);
    }
}
