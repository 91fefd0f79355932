/*
 * Opens the profile page of the left-slot user, items[0], from the row array captured when the
 * listener was attached, using the adapter's context.
 */
package com.torbevio.love.module.match;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

class DestinyLeftClickListener implements View.OnClickListener {
    final DestinyAdapter adapter;
    final UserInfo[] items;

    DestinyLeftClickListener(DestinyAdapter adapter, UserInfo[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openPersonHome(adapter.context, items[0].userId);
    }
}
