/*
 * A click listener that stops any voice playback on the page before closing the page, so a voice
 * started from the list does not keep playing afterwards.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class MineLoveProfessCloseClickListener implements View.OnClickListener {

   final ActivityMineLoveProfess page;

   MineLoveProfessCloseClickListener(ActivityMineLoveProfess page) {
      this.page = page;
   }

   @Override
   public void onClick(View v) {
      this.page.pageTracker.stop();
      this.page.finish();
   }
}
