/*
 * Keeps owner.selectedItems in step with one row's check box. The box's tag holds the row
 * position, which selects the adapter item. A check adds the item once and an uncheck removes it.
 * Each real change reports the item, its new state and the selection size to selectListener, which
 * startSelect sets.
 */
package com.torbevio.love.common.util;

import android.widget.CheckBox;
import android.widget.CompoundButton;

 class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SelectableListAdapter owner;
	final CheckBox checkBox;

	 CheckedChangeListener(SelectableListAdapter listAdapter, CheckBox cb) {
		owner = listAdapter;
		checkBox = cb;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag must already hold the current position. getView sets it before calling
		// setChecked for exactly this reason.
		int position = ((Integer) checkBox.getTag()).intValue();
		Object item = owner.getItem(position);
		if (isChecked) {
			if (!owner.selectedItems.contains(item)) {
				owner.selectedItems.add(item);
				owner.selectListener.onResult(item, true, owner.selectedItems
						.size());
			}
		} else {
			if (owner.selectedItems.contains(item)) {
				owner.selectedItems.remove(item);
				owner.selectListener.onResult(item, false, owner.selectedItems
						.size());
			}
		}
	}

}
