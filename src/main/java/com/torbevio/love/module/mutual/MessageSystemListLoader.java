/*
 * Supplies the data and the renderer for the system-message list.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

public class MessageSystemListLoader extends LocalListLoader {
   final ActivityMessageSystemPage page;
   private ImageLoaderHelper dataSource;

   public MessageSystemListLoader(ActivityMessageSystemPage page, String mutualType) {
      // The cache key passed to super is "messageSystem" followed by the type, so each type gets
      // its own key.
      super("messageSystem" + mutualType);
      this.page = page;
      // One image loader is built per loader, and every adapter from getViewHolder shares it.
      dataSource = new ImageLoaderHelper(page, null,
              5);
      dataSource.setCacheMode(AppHelper.getProfileValueOne(), 2);
   }

   @Override
   public ArrayList loadAll(Object args) {
      // The page keeps a reference to the same list that is returned, so changes made through
      // either one show up in both.
      page.selectedMessages = IndexMineApi.getMessageSection(
              page.mutualType, 0, null).messages;
      return page.selectedMessages;
   }

   @Override
   public ArrayList loadPage(int pageNo, Object args) {
      // Always null: every item comes from loadAll.
      return null;
   }

   @Override
   public ItemRenderer getViewHolder() {
      // A new adapter is made on each call, and every one of them uses the shared image loader.
      return new MessageSystemListAdapter(page,
              page, dataSource);
   }
}
