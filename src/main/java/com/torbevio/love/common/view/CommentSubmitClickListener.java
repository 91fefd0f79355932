/*
 * Send-button listener that holds the text captured at the last input change. Non-empty text is
 * submitted and the input is then cleared.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;

class CommentSubmitClickListener implements View.OnClickListener {
	final CommentInputWatcher watcher;
	final String str;

	CommentSubmitClickListener(CommentInputWatcher watcher, String str) {
		this.watcher = watcher;
		this.str = str;
	}

	@Override
	public void onClick(View v) {
		Logger.debug(ActivityPhotoComment.TAG, "str==" + str);
		if (!StringUtil.isEmpty(str)) {
			Logger.debug(ActivityPhotoComment.TAG, "submitComment==" + str);
			watcher.commentActivity.submitComment(str);
			// Clearing the field fires the watcher again, which swaps in a listener holding empty
			// text, so a second click submits nothing.
			watcher.commentActivity.commentInput.setText("");
		}
	}
}
