/*
 * Runs poll checks on the handler's thread. TRY_FETCH_MESSAGE proceeds only while the poller's
 * timer exists; REQUEST_HANDLE from timer ticks calls tryFetchMessage unconditionally; other codes
 * are ignored.
 */
package com.torbevio.love.message;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {
    static final int TRY_FETCH_MESSAGE = 0;
    static final int REQUEST_HANDLE = 3;
    final MessagePoller poller;

    PollHandler(MessagePoller poller) {
        this.poller = poller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TRY_FETCH_MESSAGE: {
                if (poller.timer != null)
                    poller.tryFetchMessage();
            }
            break;
            case REQUEST_HANDLE: {
                poller.tryFetchMessage();
            }
            break;
        }
    }
}
