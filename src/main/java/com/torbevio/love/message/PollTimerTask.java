/*
 * Timer tick that leaves the Timer thread by posting REQUEST_HANDLE to the poller's handler.
 */
package com.torbevio.love.message;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final MessagePoller poller;

    PollTimerTask(MessagePoller poller) {
        this.poller = poller;
    }

    @Override
    public void run() {
        poller.handler.sendEmptyMessage(PollHandler.REQUEST_HANDLE);
    }
}
