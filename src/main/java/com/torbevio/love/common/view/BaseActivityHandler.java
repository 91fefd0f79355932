/*
 * Handler bound to one ActivityBase; a message whose what is 0 resets the activity's exitPending
 * flag, and any other message is ignored.
 */
package com.torbevio.love.common.view;

import android.os.Handler;
import android.os.Message;

/**
 * ActivityBase 的消息处理，消息 0 清除 exitPending 标记
 */

class BaseActivityHandler extends Handler {

    final ActivityBase activity;

    BaseActivityHandler (ActivityBase a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ((ActivityBase)activity).exitPending = false;
                break;
        }

    }
}
