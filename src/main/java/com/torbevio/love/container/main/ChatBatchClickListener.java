/*
 * Handles a delete button click by flipping delete mode on each chat page held by the message
 * tab's child fragment manager.
 */
package com.torbevio.love.container.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.torbevio.love.module.mutual.MessageChatFragment;

import java.util.List;

class ChatBatchClickListener implements View.OnClickListener {
    final MessageTabFragment owner;

    ChatBatchClickListener(final MessageTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        List<Fragment> fs = owner.getChildFragmentManager().getFragments();

        // Null slots in the list fail instanceof and are skipped.
        for (Fragment f : fs) {
            if (f instanceof MessageChatFragment) {
                ((MessageChatFragment) f).toggleDeleteMode(owner.editController);
            }
        }
    }
}
