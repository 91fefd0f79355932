/*
 * Positive-button handler for the upload hint dialog. It dismisses the dialog, then has the photo
 * fragment call updateShowItem(null) on its parent home fragment, if one was set.
 */
package com.torbevio.love.module.personhome;

import android.content.DialogInterface;

class UploadDialogClickListener implements DialogInterface.OnClickListener {
    final PersonPhotoFragment owner;

    UploadDialogClickListener(PersonPhotoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.notifyIndexCleared();
    }

}
