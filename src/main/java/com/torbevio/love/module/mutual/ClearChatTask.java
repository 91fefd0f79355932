/*
 * Deletes the stored conversation between the friend and the current user off the main thread,
 * then empties the on-screen list and closes the confirm dialog. It reaches the activity through
 * owner.parent, the listener chain built by ClearRecordsLongClickListener.
 */
package com.torbevio.love.module.mutual;

import android.content.DialogInterface;

import com.torbevio.love.common.util.ContainerAsyncTask;

/**
 * 清除聊天记录任务
 */
class ClearChatTask extends ContainerAsyncTask {

    final ConfirmClearClickListener owner;
    final DialogInterface dialog;

    ClearChatTask(ConfirmClearClickListener owner, Object container, DialogInterface dialog) {
        super(container);
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because ConfirmClearClickListener starts the task with an empty Void
        // array.
        return clearRecords((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleClearResult((Void) result);
    }

    protected Void clearRecords(Void... params) {
        owner.parent.activity.messageDao.deleteChatInfo(owner.parent.activity.friend.userId,
                owner.parent.activity.currentUser.userId, 0);
        return null;
    }

    protected void handleClearResult(Void result) {
        // The list is cleared before notifyDataSetChanged so that the adapter redraws with a count
        // of zero.
        owner.parent.activity.messages.clear();
        owner.parent.activity.messageAdapter.notifyDataSetChanged();
        dialog.dismiss();
        super.onPostExecute(result);
    }

}
