/*
 * Opens the personal home page of the user whose avatar was tapped in a follow row, using the
 * owning fragment's cached activity.
 */
package com.torbevio.love.module.friend;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

class FollowIconClickListener implements View.OnClickListener {
    final FollowViewFactory factory;
    final UserInfo item;

    FollowIconClickListener(FollowViewFactory factory, UserInfo item) {
        this.factory = factory;
        this.item = item;
    }

    @Override
	public void onClick(View v) {
        AppHelper.openPersonHome(factory.fragment.activity, this.item.userId);
    }
}
