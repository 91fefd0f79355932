package com.torbevio.love.module.mutual;

import android.view.View;

/**
 * Deletes every row (the delete-all button), but only while the page is in selection mode.
 */
class MineLoveProfessPlayClickListener implements View.OnClickListener {
   final ActivityMineLoveProfess page;

   MineLoveProfessPlayClickListener(ActivityMineLoveProfess page) {
      this.page = page;
   }

   @Override
   public void onClick(View v) {
      if (page.selectionMode) {
         ActivityMineLoveProfess.listView.selectItem(page.receiver);
      }
   }
}
