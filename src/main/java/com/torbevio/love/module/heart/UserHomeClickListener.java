package com.torbevio.love.module.heart;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

/**
 * Opens the first match's home page. heartbeatList must not be empty here.
 */
class UserHomeClickListener implements View.OnClickListener {
	
	final ActivityHeart heart;

	UserHomeClickListener(ActivityHeart heart) {
		super();
		this.heart = heart;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openPersonHome(heart, ((UserInfo) heart.mineData.heartbeatList
				.get(0)).userId);
	}

}
