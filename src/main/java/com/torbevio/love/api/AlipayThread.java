/*
 * Runs the blocking Alipay SDK pay call off the main thread with the order info PayOrderTask
 * fetched. It then posts the raw result string to the task's handler as message what 1, where
 * AlipayResultHandler parses it.
 */
package com.torbevio.love.api;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;
import com.torbevio.love.common.util.Logger;

class AlipayThread extends Thread {

    final PayOrderTask task;
    final String payInfo;

    AlipayThread(PayOrderTask task, String payInfo) {
        this.task = task;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        AliPay payMgr = new AliPay(task.activity, task.handler);
        String result = payMgr.pay(payInfo);
        Logger.info(IndexMineApi.TAG, "result = " + result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        task.handler.sendMessage(msg);

    }

}
