/*
 * A click listener for a row's stop button that stops the page's tracker, which halts any voice
 * that is playing, not just this row's voice.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class MineLoveProfessStopClickListener implements View.OnClickListener {
   final MineLoveProfessListAdapter adapter;

   MineLoveProfessStopClickListener(
           MineLoveProfessListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View v) {
      adapter.page.pageTracker.stop();
   }
}
