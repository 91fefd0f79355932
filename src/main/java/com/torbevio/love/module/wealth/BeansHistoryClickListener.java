/*
 * Opens ActivityHistory with type 0, which makes it list bean purchases and show the bean empty
 * message instead of the VIP defaults.
 */
package com.torbevio.love.module.wealth;

import android.content.Intent;
import android.view.View;

class BeansHistoryClickListener implements
		android.view.View.OnClickListener {
	final ActivityBeans beansActivity;

	BeansHistoryClickListener(ActivityBeans activityBeans) {
		beansActivity = activityBeans;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(beansActivity, ActivityHistory.class);
		intent.putExtra("type", 0);
		beansActivity.startActivity(intent);
	}
}
