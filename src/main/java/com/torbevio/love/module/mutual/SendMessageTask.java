/*
 * Sends one chat message in the background through PushAliasHelper.queryOrderResult, then applies
 * the returned code on the main thread. It sets the message's displayState, saves the message and
 * refreshes the chat list, so ChatListAdapter shows or hides the failure icon.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.PushAliasHelper;
import com.torbevio.love.data.model.ChatMessage2;

class SendMessageTask extends ContainerAsyncTask {

    final ActivityChat activity;
    final ChatMessage2 message;

    SendMessageTask(ActivityChat activity, Object container,
                    ChatMessage2 message) {
        super(container);
        this.activity = activity;
        this.message = message;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendMessage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSendResult((Integer) result);
        super.onPostExecute(result);
    }

    protected Integer sendMessage(Void... params) {
        return PushAliasHelper.queryOrderResult(message);
    }

    protected void handleSendResult(Integer result) {
        // A null result becomes -1, so it ends in the last branch, which marks the send as failed
        // and shows the network toast.
        if (result == null) {
            result = -1;
            message.displayState = 2;
        }
        // Code 0 marks success with displayState 1. Both success and code 8002 blank and save the
        // pair message's extra and hide the pair view.
        if (result.intValue() == 0) {
            activity.pairMessage.extra = "";
            activity.messageDao.saveMutualInfoById(activity.pairMessage);
            message.displayState = 1;
            activity.messagePairView.setVisibility(View.GONE);
        } else if (result.intValue() == 8002) {
            AppHelper.showToast("已经被对方拉黑喽~~");
            message.displayState = 2;
            activity.pairMessage.extra = "";
            activity.messageDao.saveMutualInfoById(activity.pairMessage);
            activity.messagePairView.setVisibility(View.GONE);
        } else {
            message.displayState = 2;
            AppHelper.showToast("网络不正常");
        }
        // Every outcome saves the message with its new state and redraws the list.
        activity.messageDao.saveMutualInfoById(message);
        activity.messageAdapter.notifyDataSetChanged();
    }

}
