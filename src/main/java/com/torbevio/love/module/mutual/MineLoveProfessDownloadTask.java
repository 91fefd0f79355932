/*
 * Fetches the voice file for one confession off the UI thread, then plays it on the page. The play
 * handler starts this task after showing a loading dialog. onPostExecute closes the dialog, then
 * either shows an error toast or plays the file through the page's tracker.
 */
package com.torbevio.love.module.mutual;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.CacheSettings;

import java.io.FileDescriptor;

class MineLoveProfessDownloadTask extends ContainerAsyncTask {

   final MineLoveProfessPlayClickHandler owner;
   final Dialog dialog;

   MineLoveProfessDownloadTask(MineLoveProfessPlayClickHandler handler, Object container, Dialog loadingDialog) {
      super(container);
      owner = handler;
      dialog = loadingDialog;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return loadVoiceFile((Void[]) params);
   }

   @Override
   protected void onPostExecute(Object result) {
      handleDownloadResult((FileDescriptor) result);
      super.onPostExecute(result);
   }

   protected FileDescriptor loadVoiceFile(Void... params) {
      Logger.verbose(ActivityMineLoveProfess.TAG,
              "indexPersonLoveProfess.content = "
                      + owner.item.content);
      // The message content is used as the key for the cache lookup, and null means the file could
      // not be obtained.
      return CacheSettings.getCacheFile(owner.item.content);
   }

   protected void handleDownloadResult(FileDescriptor result) {
      // The dialog is dismissed first, so it closes on both success and failure.
      dialog.dismiss();
      if (result == null) {
         AppHelper.showToast("独白文件下载错误，请重新尝试！");
      } else {
         // Playback uses the views the play handler stored on the page just before this task
         // started.
         owner.adapter.page.pageTracker.play(result);
      }
   }
}
