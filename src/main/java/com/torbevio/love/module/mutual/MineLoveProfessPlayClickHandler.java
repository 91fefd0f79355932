package com.torbevio.love.module.mutual;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.MyProgressBar;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.data.model.ChatMessage;
import com.torbevio.love.data.model.ChatMessage2;

import java.util.Iterator;

/**
 * Starts playback of one confession's voice when its play button is clicked. It first sets the
 * button to the normal play icon and marks this voice's notices as read, then updates the main
 * badge and stops any current playback. Next it makes this row's views the page's active views and
 * shows a loading dialog. Last it starts MineLoveProfessDownloadTask, which fetches the file and
 * plays it.
 */
class MineLoveProfessPlayClickHandler implements View.OnClickListener {

   final ChatMessage item;
   final View playView;
   final MyProgressBar progressBar;
   final MineLoveProfessListAdapter adapter;
   final View stopView;

   MineLoveProfessPlayClickHandler(MineLoveProfessListAdapter adapter,
                                   ChatMessage item, View pv, View su,
                                   MyProgressBar progress) {
      this.adapter = adapter;
      this.item = item;
      this.playView = pv;
      this.stopView = su;

      this.progressBar = progress;
   }

   @Override
   public void onClick(View v) {
      ((ImageView) v).setImageResource(R.drawable.love_process_play);

      // Each matching unread notice is set to read, saved, and takes one off unreadCount, so two
      // unread matches lower the count by two.
      Iterator iterator = this.adapter.page.messageSession.messages
              .iterator();

      // mark the notices for this voice as read
      MutualInfoTable mutualInfoTable = new MutualInfoTable();
      while (iterator.hasNext()) {
         ChatMessage2 chatMsg = (ChatMessage2) iterator.next();
         // A notice that is already at readState 0 is skipped, so clicking twice does not lower
         // unreadCount twice.
         if (chatMsg.msgId == this.item.voiceId && chatMsg.readState != 0) {
            chatMsg.readState = 0;
            mutualInfoTable.saveMutualInfoById(chatMsg);
            adapter.page.messageSession.unreadCount -= 1;
         }
      }
      // Run after the loop, so the badge reflects every notice changed above.
      ActivityMain.updateMessageBadge();
      Logger.debug(ActivityMineLoveProfess.TAG,
              "on Click mViewPlay");
      // Stopping first lets only one voice play at a time.
      adapter.page.pageTracker.stop();
      // These must be set before the task starts, because MineLoveProfessProgressListener and the
      // task's playback write to whatever views the page holds at that moment.
      adapter.page.contentView = this.playView;
      adapter.page.loadingView = this.stopView;
      adapter.page.progressBar = this.progressBar;

      Dialog loadingDialog = AppHelper.showLoading(adapter.page,
              "加载中", true);

      // The loading dialog is passed both as the container and as the dialog the task dismisses
      // when it finishes.
      new MineLoveProfessDownloadTask(this, loadingDialog, loadingDialog)
              .execute(new Void[0]);
   }
}
