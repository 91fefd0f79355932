/*
 * Opens the commenter's home page. The comment's count field carries the commenter's user id, the
 * same id the adapter looks up in PersonCache.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.ItemSummary;

class CommentItemClickListener implements View.OnClickListener {

	final CommentListAdapter adapter;
	final ItemSummary comment;

	CommentItemClickListener(CommentListAdapter adapter, ItemSummary comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openPersonHome(adapter.context, comment.count);
	}
}
