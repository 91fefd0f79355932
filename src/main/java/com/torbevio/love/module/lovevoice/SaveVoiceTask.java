/*
 * Uploads the local recording off the main thread and reports the outcome on the screen.
 * saveInBackground picks the profile-voice upload or the send upload from mType. It passes the
 * session user, target id, duration and the shared UploadCallback, and stores the returned code.
 * onSaveResult then closes the progress dialog and branches on that code, and exitAfter comes from
 * the caller so that success, retry and give-up all close the screen the same way.
 */
package com.torbevio.love.module.lovevoice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.api.HttpUploader;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.network.constants.ApiUrls;

class SaveVoiceTask extends ContainerAsyncTask {
    final ActivityLoveVoice activity;
    final ProgressDialog progressDialog;
    final boolean exitAfter;
    /**
     * Holds -1 until the upload returns; only 0 counts as success.
     */
    private int resultCode = -1;

    SaveVoiceTask(ActivityLoveVoice activity, Object container,
                  ProgressDialog progressDialog, boolean finishSelf) {
        super(container);
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.exitAfter = finishSelf;
    }

    @Override protected Object doInBackground(Object... params) {
        return saveInBackground((Void[]) params);
    }

    @Override protected void onPostExecute(Object result) {
        onSaveResult((Void) result);
    }

    protected Void saveInBackground(final Void... params) {
        if (activity.mType == 0) {
            resultCode = HttpUploader.uploadVoiceFile(activity.voiceFile,
                    activity.mineModel.userId, activity.duration,
                    activity.mineModel.sessionKey, ApiUrls.uploadLoveVoiceUrl,
                    activity.uploadCallback);
        } else {
            resultCode = HttpUploader.uploadProfessionFile(activity.voiceFile,
                    activity.mineModel.userId, activity.userId, activity.duration,
                    activity.mineModel.sessionKey, ApiUrls.uploadLoveProfessUrl,
                    activity.uploadCallback);
        }
        return null;
    }

    protected void onSaveResult(Void result) {
        progressDialog.dismiss();
        // On success the ok button hides and the file is cleared, so a later back press no longer
        // asks to save.
        if (resultCode == 0) {
            if (activity.mType == 0) {
                AppHelper.showToast("爱情独白保存成功");
            } else {
                AppHelper.showToast("爱意已签收");
            }
            activity.okButton.setVisibility(View.GONE);
            activity.voiceFile = null;
            activity.exitIfSaved(exitAfter);
        } else {
            // A failed profile save only shows a toast. A failed send opens a dialog that cannot
            // be dismissed by cancelling and offers retry or give up.
            if (activity.mType == 0) {
                AppHelper.showToast("保存失败");
                activity.exitIfSaved(exitAfter);
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage("运力不足，未送达")
                        .setIcon(R.drawable.ic_launcher)
                        .setCancelable(false)
                        .setPositiveButton("再试一次", new RetryListener(this))
                        .setNegativeButton("挥泪放弃", new GiveUpListener(this))
                        .create().show();
            }
        }
    }
}
