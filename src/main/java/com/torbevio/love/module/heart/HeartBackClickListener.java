/*
 * Back button handler that hands each click to the activity's handleBackPress.
 */
package com.torbevio.love.module.heart;

import android.view.View;

/**
 * <p>点击返回按钮，返回页面
 */
class HeartBackClickListener implements View.OnClickListener {

	final ActivityHeart heart;

	 HeartBackClickListener(ActivityHeart heart) {
		super();
		this.heart = heart;
	}

	@Override
	public void onClick(View v) {
		heart.handleBackPress();
	}

}
