/*
 * Click handler that calls close on its GiftDialog, the same call GiftCallbackListener makes after
 * a successful gift.
 */
package com.torbevio.love.common.view;

import android.view.View;

/**
 * 关闭 GiftDialog
 */
class DialogCloseClickListener implements View.OnClickListener {

    final GiftDialog dialog;
    DialogCloseClickListener(GiftDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
