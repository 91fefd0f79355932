/*
 * Closes a dialog and then shows the page's photo-upload popup, after setting popupMode to 0. The
 * popup is anchored to the page's root view at bottom centre with no offset.
 */
package com.torbevio.love.module.mutual;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.torbevio.love.R;

class PopupDismissListener implements DialogInterface.OnClickListener {

    final ActivityMessageSystemPage page;

    PopupDismissListener(ActivityMessageSystemPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before the popup appears, so the two are never on screen
        // together.
        dialogInterface.dismiss();
        // popupMode is reset to 0 before the popup opens, so the page's state matches the popup
        // shown.
        page.popupMode = 0;
        page.photoUploadPopup.showAtLocation(
                (View) page.findViewById(R.id.module_mutual_activity_message_system_page),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                0);
    }
}
