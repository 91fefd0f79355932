/*
 * A click listener that calls the page's toggleDeleteMode, which is the same call the delete
 * callback makes after a batch delete.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class MessageSystemRefreshClickListener implements View.OnClickListener {

   final ActivityMessageSystemPage page;

   MessageSystemRefreshClickListener(
           ActivityMessageSystemPage page) {
      this.page = page;
   }

   @Override
   public void onClick(View v) {
      page.toggleDeleteMode();
   }
}
