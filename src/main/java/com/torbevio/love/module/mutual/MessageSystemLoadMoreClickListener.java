package com.torbevio.love.module.mutual;

import android.view.View;

/**
 * Deletes every row (the delete-all button), but only while the page is in selection mode.
 */
class MessageSystemLoadMoreClickListener implements View.OnClickListener {

   final ActivityMessageSystemPage page;

   MessageSystemLoadMoreClickListener(
           ActivityMessageSystemPage page) {
      this.page = page;
   }

   @Override
   public void onClick(View v) {
      // Outside selection mode the click has no effect.
      if (this.page.selectionMode) {
         ActivityMessageSystemPage.listView.selectItem(this.page.mutualHelper);
      }
   }
}
