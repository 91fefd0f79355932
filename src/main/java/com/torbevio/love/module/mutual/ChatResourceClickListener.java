/*
 * On click, opens a person's home page from the given chat activity, passing resId to
 * AppHelper.openPersonHome as the id to open.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class ChatResourceClickListener implements View.OnClickListener {

    final int resId;

    ChatResourceClickListener(ActivityChat activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    final ActivityChat activity;

    @Override
    public void onClick(View v) {
        AppHelper.openPersonHome(activity, resId);
    }

}
