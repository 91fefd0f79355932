/*
 * Shared click handler for the pay dialog's buttons: the pay button opens the beans page and the
 * close icon reports a cancel to the callback.
 */
package com.torbevio.love.pay;

import android.view.View;

import com.torbevio.love.R;

public class DialogClickListener implements View.OnClickListener {
	final PayDialog dialog;

	public DialogClickListener(PayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay_beans:
			dialog.openBeansPage();
			break;

		case R.id.dialog_close:
			dialog.onCancel();
			break;
		}
		// Runs for any clicked view. Stopping the countdown here keeps it from opening the beans
		// page again after the dialog has closed.
		dialog.countdown.stop();
		dialog.dismiss();
	}
}
