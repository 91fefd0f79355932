/*
 * On tap, disables the tapped view and shows a loading dialog, then starts a SendTask with both.
 * The task re-enables the view and dismisses the dialog when it finishes.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class SendClickListener implements View.OnClickListener {

    final CenterShowFragment fragment;

    SendClickListener(CenterShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disabling the view blocks repeat taps until SendTask's onPostExecute enables it again.
        v.setEnabled(false);
        Dialog loading = AppHelper.createLoading(fragment.activity, "发送中", true);
        new SendTask(this, loading, v, loading).execute();
    }
}
