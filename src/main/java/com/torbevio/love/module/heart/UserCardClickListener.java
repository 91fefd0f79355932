/*
 * Card click handler that opens the home page of the first heartbeatList user. The card becomes
 * visible only in showMatchedUser, which reads that same entry.
 */
package com.torbevio.love.module.heart;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

/**
 * 点击用户卡片，跳转用户主页
 */
class UserCardClickListener implements View.OnClickListener {
	
	final ActivityHeart heart;

	UserCardClickListener(ActivityHeart heart) {
		super();
		this.heart = heart;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openPersonHome(heart, ((UserInfo) heart.mineData.heartbeatList
				.get(0)).userId);
	}

}
