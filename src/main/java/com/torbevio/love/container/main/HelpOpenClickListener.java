/*
 * Opens the help screen from the mine tab, passing the fragment's activity as read at click time,
 * which is null while the fragment is detached.
 */
package com.torbevio.love.container.main;

import android.view.View;

import com.torbevio.love.module.help.ActivityHelp;

class HelpOpenClickListener implements View.OnClickListener {
    final MineTabFragment owner;

    HelpOpenClickListener(final MineTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityHelp.startBeautifyHelp(owner.getActivity());
    }
}
