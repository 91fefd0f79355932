/*
 * Opens ActivityPayWeb on message what 3 from PayWebThread, passing the pay URL and form data that
 * PayWebOrderTask parsed. It expects the page's result under request code 2.
 */
package com.torbevio.love.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torbevio.love.common.view.ActivityPayWeb;

class PayWebHandler extends Handler {

    final PayWebOrderTask task;

    PayWebHandler(PayWebOrderTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 3: {
                Intent intent = new Intent(task.activity, ActivityPayWeb.class);
                intent.putExtra("pay_url", task.payUrl);
                intent.putExtra("pay_data", task.payData);
                task.activity.startActivityForResult(intent, 2);
            }
            break;

            default:
        }
    }

}
