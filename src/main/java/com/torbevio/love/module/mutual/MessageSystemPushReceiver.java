/*
 * Receives the ordered push broadcast for new messages while the system-message page exists. It
 * handles only messages of type 1. It saves each one in one of two ways, depending on whether the
 * app is in the foreground, then refreshes the page's list and consumes the broadcast.
 */
package com.torbevio.love.module.mutual;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.data.model.ChatMessage2;

class MessageSystemPushReceiver extends BroadcastReceiver {

	final ActivityMessageSystemPage page;

	MessageSystemPushReceiver(ActivityMessageSystemPage page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// skip ordered broadcasts an earlier receiver already marked "OK"
		if ("com.torbevio.love.common.thirdparty.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())
				&& (StringUtil.isEmpty(getResultData())
				|| !getResultData().equals("OK"))) {

			// parseIntent can return null, and a null result, like any type other than 1, leaves
			// the broadcast for the next receivers.
			ChatMessage2 message = JPushReceiver.parseIntent(intent);

			if (message != null && message.type == 1) {
				// In the foreground, the message is only saved. In the background, it is saved
				// with the other flag, a notification is posted and the main badge is updated.
				if (NetworkUtil.isAppForeground(page)) {
					JPushReceiver.saveMessage(message, 0);
				} else {
					JPushReceiver.saveMessage(message, 1);
					JPushReceiver.showMessageNotification(message);
					ActivityMain.updateMessageBadge();
				}
				// The list is refreshed in both cases, so the page shows the new message at once.
				ActivityMessageSystemPage.listView.refresh(true, false, null);
				// Setting the result data to "OK" and then aborting stops lower-priority receivers
				// from handling the same message again.
				setResultData("OK");
				abortBroadcast();
			}
		}
	}

}
