/*
 * Routes the dialog's three controls: the close icon and the cancel button both cancel any
 * download and dismiss the dialog, and the OK button starts a download.
 */
package com.torbevio.love.upgrade;

import android.view.View;

import com.torbevio.love.R;

public class ButtonClickListener implements View.OnClickListener {

	final UpgradeDialog dialog;

	public ButtonClickListener(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_close:
			dialog.cancelDownload();
			dialog.dismiss();
			break;
		case R.id.btn_ok:
			dialog.startDownload();
			break;
		case R.id.btn_cancel:
			dialog.cancelDownload();
			dialog.dismiss();
			break;
		}
	}
}
