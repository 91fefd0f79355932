/*
 * Watches the comment input. On each text change it replaces the send button's listener with a new
 * one holding the current text, so a click submits exactly what was last typed.
 */
package com.torbevio.love.common.view;

import android.text.Editable;
import android.text.TextWatcher;

class CommentInputWatcher implements TextWatcher {

	final ActivityPhotoComment commentActivity;

	CommentInputWatcher(ActivityPhotoComment commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is read from the field itself, not from s; an empty field yields a listener
		// that ignores clicks.
		String str = commentActivity.commentInput.getText().toString();
		commentActivity.sendButton
				.setOnClickListener(new CommentSubmitClickListener(this, str));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
