/*
 * Send button handler of GiftDialog. It starts a SendGiftPayHandler payment for the dialog's
 * giftId, giftType and giftName from the dialog's activity, passing a GiftCallbackListener that
 * wraps this listener.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.pay.SendGiftPayHandler;

/**
 * Handle click event on SendGiftButton
 */
class SendGiftClickListener implements View.OnClickListener {

    final GiftDialog dialog;

    SendGiftClickListener(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SendGiftPayHandler handler = new SendGiftPayHandler(
                dialog.giftId, new GiftCallbackListener(this), dialog.giftType, dialog.giftName);
        handler.startPay(dialog.activity);
    }
}
