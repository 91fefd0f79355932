/*
 * Closes the chat screen when its header back button is tapped.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class ChatBackClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View v) {
        chat.finish();
    }

    ChatBackClickListener(ActivityChat activitychat) {
        chat = activitychat;
    }

    final ActivityChat chat;
}
