/*
 * Opens ActivityTask from the bean screen's free-get button, always with the boolean extra
 * "fetched" set to false, using the bean activity as the starting context.
 */
package com.torbevio.love.module.wealth;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.task.ActivityTask;

class BeansFreeGetClickListener implements android.view.View.OnClickListener {
	final ActivityBeans beansActivity;

	BeansFreeGetClickListener(ActivityBeans activityBeans) {
		beansActivity = activityBeans;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(beansActivity, ActivityTask.class);
		intent.putExtra("fetched", false);
		beansActivity.startActivity(intent);
	}
}
