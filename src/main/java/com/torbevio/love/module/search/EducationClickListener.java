/*
 * Lists education levels from DictEntry.getEducations() in a dialog, preceded by a no-limit entry
 * coded -1 at index 0.
 */
package com.torbevio.love.module.search;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.DictEntry;

import java.util.List;

class EducationClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	EducationClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<DictEntry> list = DictEntry.getEducations();
		// The label and code arrays share indexes: entry k of the list sits at k + 1 in both.
		// EducationChoiceListener relies on this when it reads both arrays by the dialog index.
		String[] educations = new String[list.size() + 1];
		int[] educationCodes = new int[list.size() + 1];
		educations[0] = "不限";
		educationCodes[0] = -1;
		int index = 1;
		for (DictEntry e : list) {
			educations[index] = e.name;
			educationCodes[index] = e.id;
			index++;
		}
		AppHelper.createListDialog(activity, educations, new EducationChoiceListener(this, educationCodes, educations)).show();
	}
}
