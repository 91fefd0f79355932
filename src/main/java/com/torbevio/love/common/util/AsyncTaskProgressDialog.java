/*
 * Progress dialog that cancels every task registered with the dialog itself as container when the
 * dialog stops. Subclasses react through onDialogStopped, which runs after cancellation and before
 * the base onStop.
 */
package com.torbevio.love.common.util;

import android.app.ProgressDialog;
import android.content.Context;

public class AsyncTaskProgressDialog extends ProgressDialog {

    public AsyncTaskProgressDialog(Context context) {
        super(context);
    }

    protected void onDialogStopped() {

    }

    @Override
    protected void onStop() {
        Logger.info(AsyncTaskComponent.TAG, "AsyncTaskProgressDialog.onStop()");
        AsyncTaskManager.getInstance().cancelTasks(this);
        onDialogStopped();
        super.onStop();
    }
}
