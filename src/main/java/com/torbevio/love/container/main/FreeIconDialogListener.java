/*
 * Handles both buttons of the free-portrait dialog: the close icon only dismisses it, while OK
 * first opens the portrait popup and then dismisses.
 */
package com.torbevio.love.container.main;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;

class FreeIconDialogListener implements View.OnClickListener {

	final ActivityMain activity;
	final Dialog dialog;

	FreeIconDialogListener(ActivityMain a, Dialog d) {
		this.activity = a;
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		// A click from any other view id falls through and leaves the dialog open.
		switch (v.getId()) {
		case R.id.dialog_close:
			Logger.log(ActivityMain.TAG, "Click dialog_close");
			dialog.dismiss();
			break;
		case R.id.btn_ok:
			Logger.log(ActivityMain.TAG, "Click btn_ok");
			activity.showPortraitPopup();
			dialog.dismiss();
			break;
		}
	}

}
