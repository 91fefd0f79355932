/*
 * Opens the personal home page of the user in a fans row when the row itself is tapped, the same
 * target the avatar listener opens.
 */
package com.torbevio.love.module.friend;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

class FansProfileClickListener implements View.OnClickListener {
    final FansViewFactory factory;
    final UserInfo item;

    FansProfileClickListener(FansViewFactory factory, UserInfo item) {
        this.factory = factory;
        this.item = item;
    }

    @Override
	public void onClick(View itemView) {
        AppHelper.openPersonHome(factory.fragment.activity, this.item.userId);
    }
}
