package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.IndexedResultCallback;
import com.torbevio.love.data.model.ChatMessage;

/**
 * Keeps the delete button label and count in step with the selection.
 */
class MineLoveProfessSelectionListener implements IndexedResultCallback {

   final ActivityMineLoveProfess page;

   MineLoveProfessSelectionListener(ActivityMineLoveProfess page) {
      this.page = page;
   }

   @Override
   public void onResult(Object paramObject, boolean paramBoolean,
                        int paramInt) {
      onSelectionChanged((ChatMessage) paramObject, paramBoolean, paramInt);
   }

   public void onSelectionChanged(ChatMessage paramItem, boolean paramBoolean,
                                  int paramInt) {
      // paramInt is the total number selected; for example, 3 gives "删除选中（3）".
      page.pendingCount = paramInt;
      page.deleteSelectedButton.setText("删除选中（" + paramInt + "）");
   }
}
