/*
 * Saves the reminder choices each time a box in the message dialog is toggled. It does not use
 * which or isChecked; it copies both entries of choiceStates into the user and writes them to
 * GlobalPrefs.
 */
package com.torbevio.love.module.setting;

import android.content.DialogInterface;

import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.network.constants.ParamKeys;

/**
 * OnMultiChoiceClickListener实现类
 * 
 */
class MessageChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final MessageClickListener parent;
	StringBuilder builder;

	MessageChoiceListener(MessageClickListener parent) {
		this.parent = parent;
		builder = new StringBuilder();
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Relies on the dialog having already written the toggled box into the shared choiceStates
		// array before calling back. Index 0 maps to shockRemind and 1 to voiceRemind.
		for (int i = 0; i < parent.activity.choiceStates.length; i++) {
			if (i == 0) {
				parent.activity.user.shockRemind = parent.activity.choiceStates[i];
			} else {
				parent.activity.user.voiceRemind = parent.activity.choiceStates[i];
			}
		}
		GlobalPrefs.putBoolean(ParamKeys.shockRemindKey, parent.activity.user.shockRemind);
		GlobalPrefs.putBoolean(ParamKeys.voiceRemindKey, parent.activity.user.voiceRemind);
	}
}
