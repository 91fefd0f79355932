/*
 * When the send button is tapped, sends the input text captured by InputWatcher through the
 * watcher's activity.
 */
package com.torbevio.love.module.mutual;

import android.annotation.SuppressLint;
import android.view.View;

import com.torbevio.love.common.util.StringUtil;

/**
 * 发送文字消息点击监听器, 如果内容不为空则发送
 */
class SendClickListener implements View.OnClickListener {

    SendClickListener(InputWatcher watcher, String message) {
        this.watcher = watcher;
        this.message = message;
    }

    final String message;
    final InputWatcher watcher;

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Text that StringUtil.isEmpty reports as empty is ignored, so nothing is sent for an
        // empty input.
        if (!StringUtil.isEmpty(this.message)) {
            watcher.activity.sendMessage(this.message);
        }
    }
}
