/*
 * Builds the constellation dialog from DictEntry.getConstellations() on each click, with a
 * no-limit entry coded -1 at index 0.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.DictEntry;

import java.util.List;

class ConstellationClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	ConstellationClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<DictEntry> list = DictEntry.getConstellations();
		// Both arrays are one longer than the list and are filled in step, so a dialog index maps
		// to the same entry in each; five constellations give length six.
		String[] cons = new String[list.size() + 1];
		int[] conCodes = new int[list.size() + 1];
		cons[0] = "不限";
		conCodes[0] = -1;
		int index = 1;
		for (DictEntry c : list) {
			cons[index] = c.name;
			conCodes[index] = c.id;
			index++;
		}
		AppHelper.createListDialog(activity, cons, new ConstellationChoiceListener(this, conCodes, cons)).show();
	}
}
