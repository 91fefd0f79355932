/*
 * Turns the DictEntry options into two parallel arrays, names for the list dialog and ids at the
 * same positions, and passes both to PremaritalSexSelectListener.
 */
package com.torbevio.love.module.personhome;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.DictEntry;

class PremaritalSexClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	PremaritalSexClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The list is raw; its elements are cast to DictEntry in the loop below.
		final List list = DictEntry.getPremaritalSexOptions();
		final String[] optionsValue = new String[list.size()];
		final int[] optionsId = new int[list.size()];
		int i = 0;
		// Position i keeps name and id together; for example, the third entry's name and id both
		// land at index 2.
		for (DictEntry entry : (List<DictEntry>) list) {
			optionsValue[i] = entry.name;
			optionsId[i] = entry.id;
			i++;
		}
		AlertDialog dialog = AppHelper.createListDialog(fragment.activity,
				optionsValue, new PremaritalSexSelectListener(this, optionsId, optionsValue));
		dialog.show();
	}

}
