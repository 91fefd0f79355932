/*
 * Opens a chat with the user shown in a follow row, passing that user's id to ActivityChat as the
 * "user_id" extra.
 */
package com.torbevio.love.module.friend;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.module.mutual.ActivityChat;

class FollowChatClickListener implements View.OnClickListener {
    final FollowViewFactory factory;
    final UserInfo item;

    FollowChatClickListener(FollowViewFactory factory, UserInfo item) {
        this.factory = factory;
        this.item = item;
    }

    @Override
	public void onClick(View v) {
        // The intent's context is the activity cached on the owning FollowFragment, which that
        // fragment sets in onCreate.
        Intent i = new Intent(factory.fragment.activity,
                ActivityChat.class);
        i.putExtra("user_id", this.item.userId);
        Logger.d(FollowFragment.TAG, "indexFriend = " + item.toString());
        // The chat is launched through the fragment itself rather than through the cached
        // activity.
        factory.fragment.startActivity(i);
    }
}
