/*
 * Receives selection changes from the list and keeps the page's pendingCount and the delete button
 * label matching the current total. MineLoveProfessDeleteClickListener reads pendingCount to
 * decide whether there is anything to delete.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.IndexedResultCallback;
import com.torbevio.love.data.model.ChatMessage;

class MineLoveProfessSelectionListener implements IndexedResultCallback {

   final ActivityMineLoveProfess page;

   MineLoveProfessSelectionListener(ActivityMineLoveProfess page) {
      this.page = page;
   }

   @Override
   public void onResult(Object item, boolean checked,
                        int selectedCount) {
      // The item and the checked flag are passed on, but only the total count changes anything on
      // the page.
      onSelectionChanged((ChatMessage) item, checked, selectedCount);
   }

   public void onSelectionChanged(ChatMessage item, boolean checked,
                                  int selectedCount) {
      // selectedCount is the total number selected; for example, 3 gives "删除选中（3）".
      page.pendingCount = selectedCount;
      page.deleteSelectedButton.setText("删除选中（" + selectedCount + "）");
   }
}
