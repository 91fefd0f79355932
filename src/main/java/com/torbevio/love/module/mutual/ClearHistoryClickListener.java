/*
 * Clears the pair-message hint: it blanks pairMessage.extra, saves it through messageDao, hides
 * the tapped view and then opens the friend's home page.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

/**
 * 清除会话提示的点击监听器
 */
class ClearHistoryClickListener implements View.OnClickListener {

    ClearHistoryClickListener(ActivityChat activity) {
        this.activity = activity;
    }

    final ActivityChat activity;

    @Override
    public void onClick(View v) {
        // 将pairMessage的extra改为""即可
        activity.pairMessage.extra = "";
        // The save happens before navigating, so the blank extra is stored before the screen is
        // left.
        activity.messageDao.saveMutualInfoById(activity.pairMessage);
        v.setVisibility(View.GONE);
        AppHelper.openPersonHome(activity, activity.friend.userId);
    }
}
