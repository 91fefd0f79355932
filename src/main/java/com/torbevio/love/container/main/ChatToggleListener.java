/*
 * Delete button handler bound to one chat page: a click toggles that page's delete mode, handing
 * it the message tab's edit controller, which is reached through the page change listener's owner
 * at click time.
 */
package com.torbevio.love.container.main;

import android.view.View;

import com.torbevio.common.PageFragment;
import com.torbevio.love.module.mutual.MessageChatFragment;

class ChatToggleListener implements View.OnClickListener {
    final MessagePageChangeListener owner;
    final PageFragment page;

    ChatToggleListener(final MessagePageChangeListener owner, final PageFragment page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ((MessageChatFragment) page).toggleDeleteMode(
                        owner.owner.editController);
    }
}
