/*
 * Turns the raw Alipay SDK result string, which AlipayThread posts with what 1, into a success or
 * failure code. The code is stored on the PayOrderTask and passed to its callback.
 */
package com.torbevio.love.api;

import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.common.thirdparty.alipay.AlipayResult;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;

class AlipayResultHandler extends Handler {

    final PayOrderTask task;

    AlipayResultHandler(PayOrderTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {


        AlipayResult alipayResult = new AlipayResult((String) msg.obj);

        switch (msg.what) {
            case 1: {
                String resultInfo = alipayResult.getResultInfo();
                Logger.info(IndexMineApi.TAG, "PAY, resultInfo = " + resultInfo);
                AppHelper.showToast(resultInfo);

                // Only status "9000" counts as success, which sets result to 0 and logs a
                // paySuccess event; any other status sets -1.
                if (alipayResult.getResultStatus().equalsIgnoreCase("9000")) {
                    task.result = 0;
                    MobclickAgent.onEvent(task.activity, "paySuccess");

                } else {
                    task.result = -1;
                }
                // The callback gets the same value just stored on the task, with the fixed
                // arguments 28 and 0 that every pay path here uses.
                task.callback.onResult(task.result, 28, 0);

            }
            break;

            default:
        }
    }

}
