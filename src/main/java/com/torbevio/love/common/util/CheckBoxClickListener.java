/*
 * Forwards a tap on a selectable row's label to its check box, so CheckedChangeListener handles
 * label taps and box taps alike.
 */
package com.torbevio.love.common.util;

import android.view.View;
import android.widget.CheckBox;

 class CheckBoxClickListener implements View.OnClickListener {
	final SelectableListAdapter owner;
	final CheckBox checkBox;

	 CheckBoxClickListener(SelectableListAdapter listAdapter, CheckBox cb) {
		owner = listAdapter;
		checkBox = cb;
	}

	public void onClick(View v) {
		checkBox.performClick();
	}
}
