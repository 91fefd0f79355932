/*
 * Closes the photo comment screen when its back view is clicked.
 */
package com.torbevio.love.common.view;

import android.view.View;

class CommentCloseClickListener implements View.OnClickListener {

	final ActivityPhotoComment commentActivity;

	CommentCloseClickListener(ActivityPhotoComment commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void onClick(View v) {
		commentActivity.finish();
	}
}
