/*
 * Fetches the saved remote voice in the background when there is no local recording, and then
 * plays it. doInBackground asks CacheSettings for a file descriptor for the activity's voiceUrl.
 * onPostExecute closes the loading dialog and then either plays that descriptor or shows a
 * load-failed toast when it is null.
 */
package com.torbevio.love.module.lovevoice;

import android.app.Dialog;

import com.torbevio.love.api.CacheSettings;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

import java.io.FileDescriptor;

class LoadVoiceTask extends ContainerAsyncTask {
    final PlayClickListener playClick;
    final Dialog dialog;

    LoadVoiceTask(PlayClickListener playClick, Object container,
                  Dialog dialog) {
        super(container);
        this.playClick = playClick;
        this.dialog = dialog;
    }

    @Override protected Object doInBackground(Object... params) {
        return loadVoiceFile((Void[]) params);
    }

    @Override protected void onPostExecute(Object result) {
        onVoiceLoaded((FileDescriptor) result);
    }

    protected FileDescriptor loadVoiceFile(final Void... params) {
        return CacheSettings.getCacheFile(playClick.activity.voiceUrl);
    }

    protected void onVoiceLoaded(FileDescriptor fileDescriptor) {
        dialog.dismiss();
        if (fileDescriptor == null) {
            AppHelper.showToast("加载失败，请重新尝试");
        } else {
            playClick.activity.player.play(fileDescriptor);
        }
    }
}
