/*
 * Click handler that ProfileHintHelper attaches to VIP-only fields; it opens the ActivityMineVip
 * screen from the stored activity and does not consult the stored helper.
 */
package com.torbevio.love.common.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.wealth.ActivityMineVip;

class VipClickListener implements View.OnClickListener {
	final ProfileHintHelper owner;
	final Activity activity;

	VipClickListener(ProfileHintHelper owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ActivityMineVip.class);
		activity.startActivity(intent);
	}
}
