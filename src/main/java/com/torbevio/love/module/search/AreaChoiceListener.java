/*
 * Handles the first step of the two-step area pick: it stores the chosen province code, then
 * either ends the pick there or opens a city dialog for that province.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.IntCallback;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.ProfileOptions;

import java.util.List;

class AreaChoiceListener implements IntCallback {
	final AreaClickListener parent;
	/**
	 * These are parallel arrays from AreaClickListener; index 0 holds the "不限" entry with code -1.
	 */
	final String[] provinces;
	final int[]	provinceCodes;

	AreaChoiceListener(
			AreaClickListener parent,
			String[] provinces,
			int[] provinceCodes) {
		this.parent = parent;
		this.provinces = provinces;
		this.provinceCodes = provinceCodes;
	}

	@Override
	public void onResult(int which) {
		final String province = provinces[which];
		parent.activity.condition.provinceId = provinceCodes[which];
		// Index 0 and any code that isSpecialCode flags skip the city step and reset cityId to -1.
		// Otherwise, with three provinces listed, which = 2 stores the second province's id and
		// opens its city list.
		if (which == 0 || ProfileOptions.isSpecialCode(parent.activity.condition.provinceId)) {
			parent.activity.condition.cityId = -1;
			parent.activity.areaText.setText(province);
		} else {
			List<DictEntry> cities = DictEntry.getCitiesByProvince(parent.activity.condition.provinceId);
			// One extra slot lets index 0 be the "不限" entry with code -1: three cities give length
			// four, and city i of the list lands at index i + 1.
			String[] subCities = new String[cities.size() + 1];
			int[] subCityCodes = new int[cities.size() + 1];
			subCities[0] = "不限";
			subCityCodes[0] = -1;
			int index = 1;
			for (DictEntry city : cities) {
				subCities[index] = city.name;
				subCityCodes[index] = city.id;
				index++;
			}
			AppHelper.createListDialog(parent.activity, subCities, new AreaDetailChoiceListener(this, province, subCityCodes, subCities)).show();
		}
	}
}
