/*
 * A click listener for a confession row that opens the profile page of the other user in that
 * conversation.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

class MineLoveProfessItemClickListener implements View.OnClickListener {
	final MineLoveProfessListAdapter adapter;
	final UserInfo item;

	MineLoveProfessItemClickListener(MineLoveProfessListAdapter adapter,
			UserInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The user is chosen at bind time, so this is always the person on the other side of the
		// message.
		AppHelper.openPersonHome(adapter.page, item.userId);
	}
}
