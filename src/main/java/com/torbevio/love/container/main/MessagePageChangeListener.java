/*
 * Keeps the message tab's delete button in step with the selected page. On each selection it
 * rebinds the button's click handler to a toggle for that one page and sets the label from that
 * page's own delete mode flag. A page of neither checked type leaves the previous handler and
 * label in place.
 */
package com.torbevio.love.container.main;

import com.torbevio.common.PageFragment;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.module.mutual.MessageChatFragment;
import com.torbevio.love.module.mutual.SystemMessageFragment;

class MessagePageChangeListener extends com.torbevio.common.TabPageChangeListener {
    final MessageTabFragment owner;

    MessagePageChangeListener(final MessageTabFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
        Logger.log("onPageEntered", position+"");
        PageFragment page = owner.fragments[position];
        if (page instanceof SystemMessageFragment) {
            owner.deleteButton.setOnClickListener(
                            new SystemMessageToggleListener(this, page));
            // The cancel label shows while the page is already in delete mode, so returning to a
            // page restores its own state rather than the last page's.
            if (((SystemMessageFragment) page).deleteMode) {
                owner.deleteButton.setText("取消");
            } else {
                owner.deleteButton.setText("删除");
            }
        }
        if (page instanceof MessageChatFragment) {
            owner.deleteButton.setOnClickListener(new ChatToggleListener(this, page));
            if (((MessageChatFragment) page).deleteMode) {
                owner.deleteButton.setText("取消");
            } else {
                owner.deleteButton.setText("删除");
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {
        PageFragment page = owner.fragments[position];
    }
}
