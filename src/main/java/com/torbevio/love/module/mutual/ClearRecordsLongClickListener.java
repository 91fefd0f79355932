/*
 * Shows a confirm dialog on a long press of any chat row. The confirm button hands off to
 * ConfirmClearClickListener for deletion, and the cancel button only dismisses the dialog.
 */
package com.torbevio.love.module.mutual;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 会话记录的长按监听, 用于清除
 */
class ClearRecordsLongClickListener implements AdapterView.OnItemLongClickListener {

    ClearRecordsLongClickListener(ActivityChat activity) {
        this.activity = activity;
    }

    final ActivityChat activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialog.Builder(activity).setMessage("确定删除所有聊天记录吗？")
                .setTitle("提示")
                // 确定按钮事件
                .setPositiveButton("确定", new ConfirmClearClickListener(this))
                .setNegativeButton("取消", new CancelClickListener(this)).create()
                .show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
