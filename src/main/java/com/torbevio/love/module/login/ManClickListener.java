/*
 * Handles the man choice in the registration dialog. A valid nickname sets the male options, opens
 * the sex panel and hides the registration dialog.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.torbevio.love.data.model.ProfileOptions;

class ManClickListener implements OnClickListener {
	final RegisterDialog dialog;
	
	ManClickListener(RegisterDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.checkRegisterInput()) {
			//设置性别：男
			dialog.user.sex = ProfileOptions.MALE;
			dialog.user.profileType = ProfileOptions.TWO;
			dialog.showSexDialog(dialog.user);
			// hide() rather than dismiss(), so the close and return buttons can show the dialog
			// again.
			dialog.hide();
		}
	}
}
