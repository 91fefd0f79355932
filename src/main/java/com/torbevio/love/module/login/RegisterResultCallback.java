/*
 * Returns the registration result. It dismisses the registration dialog, lets handleRegisterResult
 * act on the code with the loading dialog, then clears that reference.
 */
package com.torbevio.love.module.login;

import com.torbevio.love.data.model.TaskListener;

class RegisterResultCallback implements TaskListener {

	final RegisterDialog dialog;

	RegisterResultCallback(RegisterDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProcessing() {
	}

	@Override
	public void onResult(int result) {
		dialog.dismiss();
		dialog.handleRegisterResult(result, dialog.progressDialog);
		dialog.progressDialog = null;
	}
}
