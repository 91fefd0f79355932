/*
 * A click listener for the delete-selected button. Outside selection mode it does nothing. With
 * nothing selected it shows a toast. Otherwise it passes the page's receiver to the list's
 * deselectItem.
 */
package com.torbevio.love.module.mutual;

import android.view.View;
import android.widget.Toast;

class MineLoveProfessDeleteClickListener implements View.OnClickListener {

   final ActivityMineLoveProfess page;

   MineLoveProfessDeleteClickListener(ActivityMineLoveProfess page) {
      this.page = page;
   }

   @Override
   public void onClick(View v) {
      if (page.selectionMode) {
         // pendingCount is kept in step by MineLoveProfessSelectionListener and reset to 0 by the
         // delete callback.
         if (page.pendingCount == 0) {
            Toast.makeText(this.page, "未选中任何数据！", Toast.LENGTH_SHORT)
                    .show();
         } else {
            ActivityMineLoveProfess.listView.deselectItem(
                    this.page.receiver);
         }
      }
   }
}
