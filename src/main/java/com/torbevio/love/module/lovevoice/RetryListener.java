/*
 * Retries a failed send by calling saveVoice again with the same exitAfter flag, going straight to
 * the upload without the pay step.
 */
package com.torbevio.love.module.lovevoice;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final SaveVoiceTask saveTask;

    RetryListener(SaveVoiceTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        saveTask.activity.saveVoice(saveTask.exitAfter);
        dialog.dismiss();
    }
}
