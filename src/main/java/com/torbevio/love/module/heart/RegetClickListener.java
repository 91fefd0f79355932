/*
 * Reget button handler; each click calls restartHeart, which resets the view and resumes shake
 * detection.
 */
package com.torbevio.love.module.heart;

import android.view.View;

/**
 * 点击按钮重新开始摇一摇
 */
class RegetClickListener implements View.OnClickListener {
	
	final ActivityHeart heart;

	RegetClickListener(ActivityHeart heart) {
		super();
		this.heart = heart;
	}

	@Override
	public void onClick(View v) {
		heart.restartHeart();
	}

}
