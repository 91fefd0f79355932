/*
 * Starts ClearChatTask when the clear-history dialog is confirmed. The task reaches the activity
 * through parent and dismisses the dialog itself after deleting.
 */
package com.torbevio.love.module.mutual;

import android.content.DialogInterface;

/**
 * 确认清空历史记录的弹出框按钮监听
 */
class ConfirmClearClickListener implements DialogInterface.OnClickListener {

    ConfirmClearClickListener(ClearRecordsLongClickListener parent) {
        this.parent = parent;
    }

    final ClearRecordsLongClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener serves as both the task's owner and its container.
        new ClearChatTask(this, this, dialog).execute(new Void[0]);
    }
}
