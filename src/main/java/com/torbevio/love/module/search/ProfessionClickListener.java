/*
 * Fetches jobs from DictEntry.getJobs() on each click and shows them in a dialog after a leading
 * no-limit entry whose code is -1.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.DictEntry;

import java.util.List;

class ProfessionClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	ProfessionClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<DictEntry> list = DictEntry.getJobs();
		// Each array is one longer than the job list; with four jobs, dialog index 3 maps to the
		// third job's name and id.
		String[] professions = new String[list.size() + 1];
		int[] professionCodes = new int[list.size() + 1];
		professions[0] = "不限";
		professionCodes[0] = -1;
		int index = 1;
		for (DictEntry c : list) {
			professions[index] = c.name;
			professionCodes[index] = c.id;
			index++;
		}
		AppHelper.createListDialog(activity, professions, new ProfessionChoiceListener(this, professionCodes, professions)).show();
	}
}
