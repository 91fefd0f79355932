/*
 * A click listener that calls the page's toggleDeleteMode, which is the same call the delete
 * callback makes after a batch delete.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class MineLoveProfessRefreshClickListener implements View.OnClickListener {

   final ActivityMineLoveProfess page;

   MineLoveProfessRefreshClickListener(ActivityMineLoveProfess page) {
      this.page = page;
   }

   @Override
   public void onClick(View v) {
      this.page.toggleDeleteMode();
   }
}
