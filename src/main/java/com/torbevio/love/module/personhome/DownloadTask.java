/*
 * Fetches the viewed person's voice file in the background and plays it when found. doInBackground
 * asks CacheSettings for a FileDescriptor for loveVoiceUrl. onPostExecute dismisses the loading
 * dialog, then plays the file through the fragment's media controller or shows an error toast when
 * none was returned.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.CacheSettings;

import java.io.FileDescriptor;

class DownloadTask extends ContainerAsyncTask<Void, Void, FileDescriptor> {

    final ListenVoiceClickListener parent;
    final Dialog dialog;

    DownloadTask(ListenVoiceClickListener parent, Object container, Dialog dialog) {
        super(container);
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected FileDescriptor doInBackground(Void... parameters) {
        // Runs off the main thread; a null result means no file could be obtained.
        return CacheSettings.getCacheFile(parent.fragment.indexPerson.loveVoiceUrl);
    }

    @Override
    protected void onPostExecute(FileDescriptor fd) {
        // The dialog is dismissed first so it closes on both the success and the failure path.
        dialog.dismiss();
        if (fd == null) {
            // The toast says the voice file download failed and asks the user to try again.
            AppHelper.showToast("独白文件下载错误，请重新尝试！");
        } else {
            parent.fragment.mediaController.play(fd);
        }
    }
}
