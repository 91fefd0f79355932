/*
 * On confirm, reads the typed password, validates it through the activity, and starts the change
 * only if it is valid.
 */
package com.torbevio.love.module.setting;

import android.content.DialogInterface;
import android.widget.EditText;

class PasswordConfirmListener implements DialogInterface.OnClickListener {

	final PasswordClickListener parent;
	final EditText editText;

	PasswordConfirmListener(PasswordClickListener parent,
			EditText editText) {
		this.parent = parent;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		String password = editText.getEditableText().toString();
		// Must be stored before validation, because isPasswordValid reads this field and takes no
		// argument.
		parent.activity.user.newPassword = password;

		if (parent.activity.isPasswordValid()) {
			parent.activity.user.newPassword = password;
			parent.activity.changePassword();
		}
	}

}
