/*
 * Opens the VIP screen from a locked comment row, using the comment activity held by the adapter
 * as the context.
 */
package com.torbevio.love.common.view;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.wealth.ActivityMineVip;

class OpenVipClickListener implements View.OnClickListener {

	final CommentListAdapter adapter;

	OpenVipClickListener(CommentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.commentActivity,
				ActivityMineVip.class);
		adapter.commentActivity.startActivity(intent);
	}
}
