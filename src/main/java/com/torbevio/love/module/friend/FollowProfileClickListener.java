/*
 * Opens the personal home page of the user in a follow row when the row itself is tapped, the same
 * target the avatar listener opens.
 */
package com.torbevio.love.module.friend;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

class FollowProfileClickListener implements View.OnClickListener {
    final FollowViewFactory factory;
    final UserInfo item;

    FollowProfileClickListener(FollowViewFactory factory, UserInfo item) {
        this.factory = factory;
        this.item = item;
    }

    @Override
	public void onClick(View itemView) {
        AppHelper.openPersonHome(factory.fragment.activity, this.item.userId);
    }
}
