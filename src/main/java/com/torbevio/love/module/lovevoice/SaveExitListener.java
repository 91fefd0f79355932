/*
 * Handles the "yes" choice of the unsaved-recording prompt by uploading or sending with finishSelf
 * true, so the result handling may close the screen.
 */
package com.torbevio.love.module.lovevoice;

import android.content.DialogInterface;

class SaveExitListener implements DialogInterface.OnClickListener {
    final ActivityLoveVoice activity;

    SaveExitListener(ActivityLoveVoice activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int arg1) {
        activity.uploadVoice(true);
    }
}
