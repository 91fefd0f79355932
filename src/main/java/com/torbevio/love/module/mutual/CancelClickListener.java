/*
 * Handles the cancel button of the clear-history dialog built by ClearRecordsLongClickListener. It
 * only dismisses the dialog, so no records are deleted.
 */
package com.torbevio.love.module.mutual;

import android.content.DialogInterface;

/**
 * 取消清空历史记录的弹出框按钮监听
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final ClearRecordsLongClickListener parent;


    CancelClickListener(ClearRecordsLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
