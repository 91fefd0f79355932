/*
 * Continues a send after the pay step. A successful payment starts the upload with the carried
 * exitAfter flag, an unpaid result does nothing, and a cancel only shows a toast.
 */
package com.torbevio.love.module.lovevoice;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.pay.PayCallback;

class SendCallback implements PayCallback {
    final ActivityLoveVoice activity;
    final boolean exitAfter;

    SendCallback(ActivityLoveVoice activity, boolean exitAfter) {
        this.activity = activity;
        this.exitAfter = exitAfter;
    }

    @Override public void onPayResult(boolean isPayed) {
        if (isPayed) {
            activity.saveVoice(exitAfter);
        }
    }

    @Override public void onCancel() {
        AppHelper.showToast("发送真情告白取消！");
    }
}
