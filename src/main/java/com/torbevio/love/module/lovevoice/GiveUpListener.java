/*
 * Handles giving up after a failed send: it dismisses the retry dialog and closes the screen only
 * if the failed task was started with exitAfter set.
 */
package com.torbevio.love.module.lovevoice;

import android.content.DialogInterface;

class GiveUpListener implements DialogInterface.OnClickListener {
    final SaveVoiceTask saveTask;

    GiveUpListener(SaveVoiceTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
        saveTask.activity.exitIfSaved(saveTask.exitAfter);
    }
}
