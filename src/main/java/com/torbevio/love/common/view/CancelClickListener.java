/*
 * Click handler for the popup's cancel button; it only dismisses the SelectPhotoPopup it was built
 * with.
 */
package com.torbevio.love.common.view;

import android.view.View;

/**
 * 关闭 SelectPhotoPopup
 */
class CancelClickListener implements View.OnClickListener {

    final SelectPhotoPopup popup;

    CancelClickListener ( SelectPhotoPopup menu ) {
        popup = menu;
    }

    @Override
    public void onClick ( View v ) {
        popup.dismiss();
    }
}
