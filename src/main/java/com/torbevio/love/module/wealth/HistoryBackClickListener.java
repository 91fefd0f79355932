/*
 * Click listener for the history screen's back view; a tap finishes ActivityHistory and returns to
 * the screen that opened it.
 */
package com.torbevio.love.module.wealth;

import android.view.View;

class HistoryBackClickListener implements android.view.View.OnClickListener {
	final ActivityHistory historyActivity;

	HistoryBackClickListener(ActivityHistory activityHistory) {
		historyActivity = activityHistory;
	}

	@Override
	public void onClick(View view) {
		historyActivity.finish();
	}
}
