/*
 * Opens the home page of a chat message's sender when its avatar is tapped. ChatListAdapter
 * creates one listener per row, and the adapter supplies the activity to start from.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ChatMessage2;

/**
 * 头像点击监听器
 */
class AvatarClickListener implements View.OnClickListener {

    final ChatListAdapter adapter;
    final ChatMessage2 message;

    AvatarClickListener(ChatListAdapter adapter, ChatMessage2 message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openPersonHome(adapter.activity, message.fromUserId);
    }

}
