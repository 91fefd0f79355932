/*
 * Handles the woman choice in the registration dialog. A valid nickname sets the female options,
 * opens the sex panel and hides the registration dialog so it can be shown again.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.torbevio.love.data.model.ProfileOptions;

/**
 * 注册对话框中选择女性的点击事件监听类
 */
class WomanClickListener implements OnClickListener {
	final RegisterDialog dialog;
	
	WomanClickListener(RegisterDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.checkRegisterInput()) {
			//设置性别：女
			dialog.user.sex = ProfileOptions.FEMALE;
			dialog.user.profileType = ProfileOptions.ON;
			dialog.showSexDialog(dialog.user);
			// hide() keeps the dialog, so the sex panel's close and return buttons can bring it
			// back.
			dialog.hide();
		}
	}
}
