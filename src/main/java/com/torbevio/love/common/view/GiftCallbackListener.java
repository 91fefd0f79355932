/*
 * Payment callback for a gift sent from SendGiftClickListener's dialog. Failure and cancel only
 * show a toast; success shows the receipt and glamour gain, applies the gift and closes the
 * dialog.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.pay.PayCallback;

/**
 * 赠送礼物的结果回调
 */
class GiftCallbackListener implements PayCallback {

    final SendGiftClickListener activity;
    GiftCallbackListener(SendGiftClickListener a) {
        activity = a;
    }

    @Override
    public void onPayResult(boolean success) {
        if (!success) {
            AppHelper.showToast("赠送礼物失败，请重新尝试！");
            return;
        }

        AppHelper.showToast(activity.dialog.extra + "已签收！");
        // Integer division: a glamour of 25 shows a gain of 2.
        AppHelper.showToast("自身魅力值增加" + activity.dialog.glamour / 10 + "~~");

        activity.dialog.applyGift();

        activity.dialog.close();
    }

    @Override
    public void onCancel() {
        AppHelper.showToast("赠送礼物已取消！");
    }
}
