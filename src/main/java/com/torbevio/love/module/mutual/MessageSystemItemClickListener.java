/*
 * A click listener for one system-message row that opens the sender's profile page, except on rows
 * whose message type is -1000.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.UserInfo;

class MessageSystemItemClickListener implements View.OnClickListener {
   final MessageSystemListAdapter adapter;
   final ChatMessage2 item;
   final UserInfo info;

   MessageSystemItemClickListener(
           MessageSystemListAdapter adapter,
           ChatMessage2 item, UserInfo info) {
      this.adapter = adapter;
      this.item = item;
      this.info = info;
   }

   @Override
   public void onClick(View v) {
      // Rows of type -1000 take no action when clicked. The adapter also strips the name and
      // badges from these rows.
      if (item.type != -1000) {
         AppHelper.openPersonHome(adapter.page, info.userId);
      }
   }
}
