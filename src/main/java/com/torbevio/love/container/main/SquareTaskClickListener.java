package com.torbevio.love.container.main;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.task.ActivityTask;

class SquareTaskClickListener implements View.OnClickListener {

	final ActivitySquare activity;

	SquareTaskClickListener(ActivitySquare a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		// Stored in lastIntent before starting, like the other square tiles.
		activity.lastIntent = new Intent(activity, ActivityTask.class);
		activity.startActivity(activity.lastIntent);

	}

}
