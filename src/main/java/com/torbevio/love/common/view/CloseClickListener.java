/*
 * Click handler for the close icon of LargePortraitDialog; it calls the dialog's close method,
 * which dismisses it.
 */
package com.torbevio.love.common.view;

import android.view.View;

/**
 * Handle close click event on LargePortraitDialog
 * 
 */
class CloseClickListener implements View.OnClickListener {

	final LargePortraitDialog dialog;

	CloseClickListener(LargePortraitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.close();
	}
}
