/*
 * Handles the "no" choice of the unsaved-recording prompt by closing the screen and dropping the
 * local recording without uploading it.
 */
package com.torbevio.love.module.lovevoice;

import android.content.DialogInterface;

class DiscardExitListener implements DialogInterface.OnClickListener {
    final ActivityLoveVoice activity;

    DiscardExitListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        activity.exitIfSaved(true);
    }
}
