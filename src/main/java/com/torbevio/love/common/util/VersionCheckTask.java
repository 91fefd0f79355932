/*
 * Background task that asks PersonApi for a newer app version and reacts on the UI thread.
 * Depending on the returned code, it shows an upgrade dialog or optional toasts. It either hands
 * the dismiss listener to the dialog or calls it directly. It registers with its container through
 * ContainerAsyncTask, so a cancelled check does neither.
 */
package com.torbevio.love.common.util;

import android.app.Activity;

import com.torbevio.love.R;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.upgrade.DismissCallback;
import com.torbevio.love.upgrade.UpgradeDialog;
import com.torbevio.love.upgrade.VersionInfo;

final class VersionCheckTask extends ContainerAsyncTask {
    final Activity activity;
    final boolean showToast;
    final DismissCallback listener;

    VersionCheckTask(Object container, Activity activity, boolean showToast,
                     DismissCallback listener) {
        super(container);
        this.activity = activity;
        this.showToast = showToast;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return checkInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onVersionChecked((VersionInfo) result);
    }

    protected VersionInfo checkInBackground(Void... params) {
        return PersonApi.getInstance(activity).checkSystemUpdate(activity);
    }

    /**
     * With code 0 and a download url listener is handed to UpgradeDialog, which calls it on
     * dismiss; on every other outcome it is called here.
     */
    protected void onVersionChecked(VersionInfo result) {
        // Unregistering comes first, so the task leaves the manager even when a dialog is shown.
        super.onPostExecute(result);
        // A null VersionInfo means the check failed; the toast appears only when showToast was
        // set.
        if (null == result) {
            if (showToast) {
                AppHelper.showToast("检查版本更新失败，请重新尝试！");
            }
            if (null != listener) {
                listener.onDismissed();
            }
        } else {
            switch (result.result) {
                // Code 12003 shows its toast only when showToast is set, then calls the listener.
                case 12003:
                    if (showToast) {
                        AppHelper.showToast("您当前的版本已经是最新的版本！");
                    }
                    if (null != listener) {
                        listener.onDismissed();
                    }
                    break;
                case 0:
                    // The dialog is shown only with a non-empty url and an activity that is not
                    // finishing. Otherwise the break is skipped, and control falls through to
                    // default, which calls the listener.
                    if (!StringUtil.isEmpty(result.url) && !activity.isFinishing()) {
                        new UpgradeDialog(activity, R.style.dialog, result, listener).show();
                        break;
                    }
                default:
                    if (null != listener) {
                        listener.onDismissed();
                    }
                    break;
            }
        }
    }
}
