/*
 * Posts message what 3 to the task's handler, which then opens the web payment page on that
 * handler's thread.
 */
package com.torbevio.love.api;

import android.os.Message;

class PayWebThread extends Thread {

    final PayWebOrderTask task;

    PayWebThread(PayWebOrderTask task) {
        this.task = task;
    }

    @Override
    public void run() {

        Message msg = new Message();
        msg.what = 3;
        task.handler.sendMessage(msg);

    }

}
