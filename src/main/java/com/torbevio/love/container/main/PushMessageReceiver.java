/*
 * Handles ordered push broadcasts carrying the message-received action while the main activity has
 * it registered. Unless an earlier receiver already set the result data to "OK", it parses and
 * saves the message and alerts the user. In the foreground it plays a sound, and in the background
 * it shows a notification. It then claims the broadcast and refreshes the list that matches the
 * message type.
 */
package com.torbevio.love.container.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.module.mutual.ActivityMineLoveProfess;
import com.torbevio.love.module.mutual.MessageChatFragment;
import com.torbevio.love.module.mutual.SystemMessageFragment;

class PushMessageReceiver extends BroadcastReceiver {

	final ActivityMain activity;

	PushMessageReceiver(ActivityMain a) {
		this.activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if(!"com.torbevio.love.common.thirdparty.MESSAGE_RECEIVED_ACTION".equals(action)) {
			return;
		}

		// Result data of "OK" means a receiver earlier in the ordered broadcast already handled
		// this message.
		if(StringUtil.isEmpty(getResultData()) || !getResultData().equals("OK")) {

			ChatMessage2 msg = JPushReceiver.parseIntent(intent);

			if(msg == null) {
				return;
			}

			JPushReceiver.markPayedMessages(msg);
			// When saving fails, the method returns before claiming the broadcast, so later
			// receivers still get it.
			if(!JPushReceiver.saveMessage(msg, 1)) {
				return;
			}

			int type = msg.type;

			// The sound plays only if voice reminders are on and the ringtone resolves; background
			// notifications are shown only for types 1, 0, 2 and -1000.
			if(NetworkUtil.isAppForeground(activity)) {
				if(IndexMineApi.getIndexMine().voiceRemind) {
					Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/2131099648");
					Ringtone r = RingtoneManager.getRingtone(activity.getApplicationContext(), uri);
					if(r != null) {
						r.play();
					}
				}
			} else {
				// show notification
				if(type == 1 || type == 0 || type == 2 || type == -1000) {

					JPushReceiver.showMessageNotification(msg);

				}

			}

			// Setting "OK" and aborting keeps lower receivers from seeing this broadcast.
			setResultData("OK");
			abortBroadcast();

			// Type 0 refreshes the chat list, first copying a non-empty extra onto the stored
			// mutual-info row. Type 2 refreshes the profess screen, and every other type refreshes
			// the system message list.
			if(type == 0) {

				if(!StringUtil.isEmpty(msg.extra)) {
					MutualInfoTable table = new MutualInfoTable();
					ChatMessage2 info = table.queryOrCreateMutualInfo(msg.fromUserId, msg.toUserId);
					info.extra = msg.extra;
					info.id = table.saveMutualInfoById(info);
				}

				MessageChatFragment.refreshList();
			} else if(type == 2) {
				ActivityMineLoveProfess.refreshIfOpen();

			} else {
				SystemMessageFragment.refreshList();
			}

			ActivityMain.updateMessageBadge();

		}

	}
}
