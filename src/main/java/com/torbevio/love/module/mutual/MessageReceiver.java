/*
 * Handles the push "message received" broadcast while a chat is open, taking messages of type 0
 * from the current friend for this chat. The broadcast is ordered: a handled message sets result
 * data to "OK" and aborts the broadcast, so later receivers never see it. The message is saved
 * with a different flag depending on connectivity. When offline, a notification and a badge update
 * are also raised. Any extra data is stored on the chat's pair message before the chat view is
 * refreshed.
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

class MessageReceiver extends BroadcastReceiver {

    final ActivityChat chat;

    MessageReceiver(ActivityChat chat) {
        this.chat = chat;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Goes on only for this action and only when no earlier receiver has already marked the
        // broadcast as handled with "OK".
        if ("com.torbevio.love.common.thirdparty.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())
                && (StringUtil.isEmpty(getResultData()) || !getResultData().equals("OK"))) {
            ChatMessage2 message = JPushReceiver.parseIntent(intent);
            // A null parse result, another message type or another sender leaves the broadcast
            // untouched for later receivers.
            if (message != null && message.type == 0
                    && message.fromUserId == chat.friend.userId) {
                // A payed value of 1 makes the chat refresh its pay status before the message is
                // stored.
                if (message.payed == 1) {
                    chat.updatePayStatus();
                }
                // The second argument to saveMessage is 0 with a network and 1 without; only the
                // offline branch also notifies and updates the main badge.
                if (NetworkUtil.isNetworkConnected(chat)) {
                    JPushReceiver.saveMessage(message, 0);
                } else {
                    JPushReceiver.saveMessage(message, 1);
                    JPushReceiver.showMessageNotification(message);
                    ActivityMain.updateMessageBadge();
                }
                // A non-empty extra replaces pairMessage.extra and is written through messageDao,
                // so showPairMessage below shows the new value.
                if (!StringUtil.isEmpty(message.extra)) {
                    chat.pairMessage.extra = message.extra;
                    chat.messageDao.saveMutualInfoById(chat.pairMessage);
                }
                chat.showPairMessage();
                chat.messageAdapter.notifyDataSetChanged();
                // Setting "OK" before aborting lets any receiver that still runs skip the message
                // through the same check at the top.
                setResultData("OK");
                abortBroadcast();
            }
        }
    }
}
