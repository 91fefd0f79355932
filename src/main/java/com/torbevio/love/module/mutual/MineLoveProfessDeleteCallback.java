/*
 * The ItemSelection callback for deleting received love confessions in batches. For each item,
 * addItem goes through preDeleteItem, which only logs and allows the item, and removeItem goes
 * through postDeleteItem, which drops the item from the session's received list. When the batch
 * ends, removeItems leaves delete mode and resets the selection count and label. It then saves the
 * received list to preferences, starts a background task with the removed items, and refreshes the
 * page and the main badge.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.ItemSelection;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.data.model.ChatMessage;

import java.util.ArrayList;

class MineLoveProfessDeleteCallback implements ItemSelection {

   final ActivityMineLoveProfess page;

   MineLoveProfessDeleteCallback(ActivityMineLoveProfess page) {
      this.page = page;
   }

   /**
    * Always returns true, so no item is ever refused before deletion.
    */
   public boolean preDeleteItem(ChatMessage message) {
      Logger.info(ActivityMineLoveProfess.TAG, "onPreDeleteItem");
      return true;
   }

   public void postDeleteItem(ChatMessage message) {
      Logger.info(ActivityMineLoveProfess.TAG, "onPostDeleteItem");
      LoveApplication.getInstance().getSession().professReceivedList
              .remove(message);
   }

   @Override
   public boolean addItem(Object item) {
      return preDeleteItem((ChatMessage) item);
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   @Override
   public boolean addItems(ArrayList items) {
      Logger.info(ActivityMineLoveProfess.TAG,
              "onPreDeleteItems");
      return true;
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   @Override
   public void removeItems(ArrayList items) {
      Logger.info(ActivityMineLoveProfess.TAG,
              "onPostDeleteItems");
      // Called first so the page leaves selection mode before the list is refreshed below.
      page.toggleDeleteMode();
      // The deleted rows were the selection, so the count starts again from zero.
      page.pendingCount = 0;
      page.deleteSelectedButton.setText("删除选中（0）");
      // Stored under "profess_received_list" as the JSON array UserProfile reads back.
      UserPrefs.putString(
              "profess_received_list",
              IndexMineApi.professListJson(page.currentUser.professReceivedList));
      // A copy: SelectableListAdapter clears items as soon as this returns.
      new MineLoveProfessDeleteTask(this, this, new ArrayList(items))
              .execute(new Void[0]);

      // Both refreshes run right away. The background task started above may not have finished
      // yet.
      ActivityMineLoveProfess.refreshIfOpen();
      ActivityMain.updateMessageBadge();
   }

   @Override
   public void removeItem(Object item) {
      postDeleteItem((ChatMessage) item);
   }

}
