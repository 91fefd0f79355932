/*
 * Finishes the area pick by storing the chosen city code, reaching the activity through
 * AreaChoiceListener and then its AreaClickListener.
 */
package com.torbevio.love.module.search;

import com.torbevio.love.common.util.IntCallback;

class AreaDetailChoiceListener implements IntCallback {
	final AreaChoiceListener parent;
	final String province;
	final int[] subCityCodes;
	final String[] subCities;

	AreaDetailChoiceListener(
			AreaChoiceListener parent,
			String province,
			int[] subCityCodes,
			String[] subCities) {
		this.parent = parent;
		this.province = province;
		this.subCityCodes = subCityCodes;
		this.subCities = subCities;
	}

	@Override
	public void onResult(int which) {
		// Index 0 is the leading no-limit entry: cityId goes back to -1 and the label shows only
		// the province. Any other pick shows "province-city", such as "P-C" for province P and
		// city C.
		if (which == 0) {
			parent.parent.activity.condition.cityId = -1;
			parent.parent.activity.areaText.setText(province);
		} else {
			parent.parent.activity.condition.cityId = subCityCodes[which];
			parent.parent.activity.areaText.setText(province + "-" + subCities[which]);
		}
	}
}
