/*
 * Opens the province dialog that starts the area pick, rebuilding its labels and codes from
 * DictEntry.getProvinces() on every click.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.DictEntry;

import java.util.List;

class AreaClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	AreaClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<DictEntry> list = DictEntry.getProvinces();
		// Slot 0 holds the no-limit entry with code -1 and shifts each province up by one. An
		// empty province list still yields a one-entry dialog.
		String[] provinces = new String[list.size() + 1];
		int[] provinceCodes = new int[list.size() + 1];
		provinces[0] = "不限";
		provinceCodes[0] = -1;
		int index = 1;
		for (DictEntry p : list) {
			provinces[index] = p.name;
			provinceCodes[index] = p.id;
			index++;
		}

		AppHelper.createListDialog(activity, provinces, new AreaChoiceListener(this, provinces, provinceCodes)).show();
	}
}
