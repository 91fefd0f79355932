/*
 * Shows monthly income brackets from DictEntry.getMonthlyIncomes() in a dialog, prefixed by a
 * no-limit entry coded -1.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.DictEntry;

import java.util.List;

class SalaryClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	SalaryClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<DictEntry> list = DictEntry.getMonthlyIncomes();
		// Codes and names are filled in one loop so their indexes match; the last bracket lands at
		// index list.size().
		String[] salary = new String[list.size() + 1];
		int[] salaryCodes = new int[list.size() + 1];
		salary[0] = "不限";
		salaryCodes[0] = -1;
		int index = 1;
		for (DictEntry s : list) {
			salary[index] = s.name;
			salaryCodes[index] = s.id;
			index++;
		}
		AppHelper.createListDialog(activity, salary, new SalaryChoiceListener(this, salaryCodes, salary)).show();
	}
}
