/*
 * Negative-button handler for the gift failure dialog: it only dismisses the dialog, so the gift
 * stays unsent and this listener does not call the PayCallback.
 */
package com.torbevio.love.pay;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final SendGiftPayTask task;

	CancelClickListener(SendGiftPayTask task) {
		this.task = task;
	}
}
