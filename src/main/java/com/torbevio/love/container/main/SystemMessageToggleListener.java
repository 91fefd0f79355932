/*
 * Delete button handler bound to one system notice page: a click toggles that page's delete mode
 * with the message tab's edit controller. The cast holds only because the code that installs this
 * handler checks the page type first.
 */
package com.torbevio.love.container.main;

import android.view.View;

import com.torbevio.common.PageFragment;
import com.torbevio.love.module.mutual.SystemMessageFragment;

class SystemMessageToggleListener implements View.OnClickListener {
    final MessagePageChangeListener owner;
    final PageFragment page;

    SystemMessageToggleListener(final MessagePageChangeListener owner, final PageFragment page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ((SystemMessageFragment) page).toggleDeleteMode(
                        owner.owner.editController);
    }
}
