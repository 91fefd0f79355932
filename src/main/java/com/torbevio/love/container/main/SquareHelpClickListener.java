/*
 * Starts the help screen with the square's userId as the user_id extra, stores the intent in
 * lastIntent, and then shows a toast message.
 */
package com.torbevio.love.container.main;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.module.help.ActivityHelp;

class SquareHelpClickListener implements View.OnClickListener {

	final ActivitySquare activity;

	SquareHelpClickListener(ActivitySquare a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.lastIntent = new Intent(activity, ActivityHelp.class);
		activity.lastIntent.putExtra("user_id", activity.userId);
		activity.startActivity(activity.lastIntent);
		AppHelper.showToast("新手指引还未开发");
		
	}

}
