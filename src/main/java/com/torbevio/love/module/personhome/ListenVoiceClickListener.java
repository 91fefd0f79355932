/*
 * Plays the viewed person's voice monologue on tap. It logs an analytics event, shows a loading
 * dialog and starts a DownloadTask that fetches and plays the file. The task dismisses the dialog
 * when it finishes.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.common.util.AppHelper;

class ListenVoiceClickListener implements View.OnClickListener {

    final CenterShowFragment fragment;

    ListenVoiceClickListener(CenterShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.activity, "listenVoice");
        // The dialog is passed to DownloadTask, which dismisses it on both success and failure.
        Dialog loading = AppHelper.createLoading(fragment.activity, "加载中", true);
        new DownloadTask(this, loading, loading).execute();
    }
}
