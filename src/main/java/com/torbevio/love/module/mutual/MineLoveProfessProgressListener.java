/*
 * Receives playback events and shows them on the page. It sets the maximum on the page's current
 * progress bar and calls showLoading, moves the bar as progress arrives, and calls initViews when
 * playback completes. The bar is whichever one the play handler last stored on the page.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.audio.PlayProgressListener;

class MineLoveProfessProgressListener implements PlayProgressListener {

   final ActivityMineLoveProfess page;

   MineLoveProfessProgressListener(ActivityMineLoveProfess page) {
      this.page = page;
   }

   @Override
   public void onMaxProgress(int max) {
      page.progressBar.setMaxProgress(max);
      page.showLoading();
   }

   @Override
   public void onComplete() {
      this.page.initViews();
   }

   @Override
   public void onProgress(int progress) {
      this.page.progressBar.setProgress(progress);
   }
}
