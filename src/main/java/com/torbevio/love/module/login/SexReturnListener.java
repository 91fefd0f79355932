/*
 * Return button of the sex panel. Like the close button, it dismisses the panel and re-shows the
 * hidden registration dialog.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;

class SexReturnListener implements OnClickListener {
	final RegisterDialog dialog;
	
	SexReturnListener(RegisterDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.sexDialog.dismiss();
		dialog.show();
	}
}
