/*
 * A timer task that shows or hides the soft keyboard for the chat input of an ActivityChat, and
 * then logs the requested direction and the outcome. The direction is fixed when the task is
 * built. Because it is a TimerTask, run() is called on the Timer's own thread, not on the thread
 * that scheduled it.
 */
package com.torbevio.love.module.mutual;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.torbevio.love.common.util.Logger;

import java.util.TimerTask;

class ChatSoftInputToggleTask extends TimerTask {

	final ActivityChat chat;
	final boolean hideKeyboard;

	ChatSoftInputToggleTask(ActivityChat chat, boolean hideKeyboard) {
		this.chat = chat;
		this.hideKeyboard = hideKeyboard;
	}

	@Override
	public void run() {
		// Stays true only if showSoftInput reports success. Hiding always logs false, because the
		// return value of hideSoftInputFromWindow is not read.
		boolean flag = true;
		InputMethodManager inputMethodService = (InputMethodManager) chat
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hideKeyboard) {
			// HIDE_IMPLICIT_ONLY hides the keyboard only when it was not opened explicitly by the
			// user.
			inputMethodService.hideSoftInputFromWindow(
					chat.chatInput.getWindowToken(),
					InputMethodManager.HIDE_IMPLICIT_ONLY);
			flag = false;
		} else {
			// SHOW_IMPLICIT asks for the keyboard as an implicit request.
			flag = inputMethodService.showSoftInput(chat.chatInput,
					InputMethodManager.SHOW_IMPLICIT);
		}
		Logger.verbose(ActivityChat.TAG, "showCommentDialog toggleSoftInput hidden: "
				+ hideKeyboard);
		Logger.verbose(ActivityChat.TAG, "showCommentDialog toggleSoftInput flag: "
				+ flag);
	}
}
