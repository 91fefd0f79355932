/*
 * Starts the heart screen from the square activity and stores the intent in the activity's
 * lastIntent field before starting it.
 */
package com.torbevio.love.container.main;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.heart.ActivityHeart;

class SquareHeartClickListener implements View.OnClickListener {

	final ActivitySquare activity;

	SquareHeartClickListener(ActivitySquare a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.lastIntent = new Intent(activity, ActivityHeart.class);
		activity.startActivity(activity.lastIntent);

	}

}
