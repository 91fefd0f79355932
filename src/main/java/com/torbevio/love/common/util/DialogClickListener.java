/*
 * Passes the zero-based index of the tapped dialog item to an IntCallback, as used by
 * AppHelper.createListDialog.
 */
package com.torbevio.love.common.util;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener
{
	final IntCallback listener;

	DialogClickListener(IntCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		listener.onResult(which);
	}
}
