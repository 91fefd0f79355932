/*
 * Forwards the dialog's dismiss event to its DismissCallback, doing nothing when none was given.
 */
package com.torbevio.love.upgrade;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

	final UpgradeDialog dialog;

	DismissListener(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		if (dialog.listener != null) {
			dialog.listener.onDismissed();
		}
	}
}
