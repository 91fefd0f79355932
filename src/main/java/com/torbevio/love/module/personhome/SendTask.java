/*
 * Calls IndexMineApi.removeFromBlacklist for the viewed person in the background. It then restores
 * the tapped view and dismisses the loading dialog. A null result shows a network error. Any
 * non-null result shows the "request sent" toast, whatever its value.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

class SendTask extends ContainerAsyncTask<Void, Void, Integer> {

    final SendClickListener parent;
    final View view;
    final Dialog dialog;

    SendTask(SendClickListener parent, Object container, View view, Dialog dialog) {
        super(container);
        this.parent = parent;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    protected Integer doInBackground(Void... parameters) {
        // Returns null or the server's code for the viewed person's userId.
        return IndexMineApi.removeFromBlacklist(
                parent.fragment.indexPerson.userId);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The view is re-enabled and the dialog dismissed before the result is checked, so both
        // happen on every path.
        view.setEnabled(true);
        dialog.dismiss();
        if (result == null) {
            AppHelper.showNetworkError();
        } else {
            // The toast is shown for every non-null code, before the switch is reached.
            AppHelper.showToast("请求已经发送咯~~");
            switch (result) {
                default:
                    break;
            }
        }
    }
}
