/*
 * Opens ActivityHistory with type 1, so the history screen lists VIP purchases and shows the VIP
 * empty message.
 */
package com.torbevio.love.module.wealth;

import android.content.Intent;
import android.view.View;

class VipHistoryClickListener implements
		android.view.View.OnClickListener {

	final ActivityMineVip vipActivity;
	VipHistoryClickListener(ActivityMineVip activityMineVip) {
		vipActivity = activityMineVip;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(vipActivity, ActivityHistory.class);
		intent.putExtra("type", 1);
		vipActivity.startActivity(intent);
	}
}
