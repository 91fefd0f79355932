/*
 * Positive-button handler for the gift failure dialog: it restarts the whole flow through
 * startPay, which shows a new loading dialog and runs a new task, and then dismisses this dialog.
 */
package com.torbevio.love.pay;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.task.handler.startPay(this.task.activity);
		dialog.dismiss();
	}

	final SendGiftPayTask task;

	RetryClickListener(SendGiftPayTask task) {
		this.task = task;
	}

}
