/*
 * Shows toasts for messages sent by AppHelper.showToast. It reads the text under
 * AppHelper.messageKey and uses AppHelper.app as the context.
 */
package com.torbevio.love.common.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler
{
	@Override
	public void handleMessage(Message msg)
	{
		String text = msg.getData().getString(AppHelper.messageKey);
		switch (msg.what)
		{
		// what selects the wording: 0 adds a suffix, 1 adds a prefix, and 2 shows the text alone
		// for longer. Other values show nothing.
		case 0:
			Toast.makeText(AppHelper.app, text + " 正在开发中，请期待下个版本", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(AppHelper.app, "进入 " + text, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(AppHelper.app, text, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
