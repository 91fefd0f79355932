/*
 * Click listener that reads the typed email from the account screen and binds it only when the
 * screen's own email check accepts it.
 */
package com.torbevio.love.common.view;

import android.view.View;

class AccountSubmitClickListener implements View.OnClickListener {
	final ActivityAccount account;

	AccountSubmitClickListener(ActivityAccount account) {
		this.account = account;
	}

	@Override
	public void onClick(View view) {
		String input = account.emailAccountInput.getText().toString();
		// 校验通过后再提交
		if (account.checkEmail(input)) {
			account.bindAccount(input, 0);
		}
	}
}
