/*
 * Opens the VIP page, ActivityMineVip, from the chat activity. ChatListAdapter attaches it to rows
 * whose incoming message is locked.
 */
package com.torbevio.love.module.mutual;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.wealth.ActivityMineVip;

/**
 * vip会员点击事件监听器
 */
class VipClickListener implements View.OnClickListener {

    final ChatListAdapter adapter;

    VipClickListener(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, ActivityMineVip.class);
        adapter.activity.startActivity(intent);
    }
}
