/*
 * Handles the province pick by loading that province's cities. It either applies the only city
 * directly or opens a second list dialog, whose choice CitySelectListener applies.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.common.util.AppHelper;

import java.util.List;

class ProvinceSelectListener implements IntCallback {
    final ProvinceClickListener parent;
    final int[] ids;

    ProvinceSelectListener(ProvinceClickListener parent, int[] ids) {
        this.parent = parent;
        this.ids = ids;
    }

    @Override
    public void onResult(int i) {
        // Maps the dialog index back to a province id through the array ProvinceClickListener
        // built in the same order as the names.
        int provinceId = this.ids[i];
        List loadCities = DictEntry.getCitiesByProvince(provinceId);
        String[] names = new String[loadCities.size()];
        int[] cityIds = new int[loadCities.size()];
        int index = 0;
        for (DictEntry dictEntry : (List<DictEntry>) loadCities) {
            names[index] = dictEntry.name;
            cityIds[index] = dictEntry.id;
            index++;
        }
        // A province with a single city is selected directly
        if (cityIds.length == 1) {
            parent.fragment.profile.provinceId = provinceId;
            parent.fragment.profile.cityId = cityIds[0];
            parent.fragment.cityValue.setText(names[0]);
            return;
        }
        // With several cities, or none, nothing is stored yet; the province and city are set
        // together only when CitySelectListener gets a pick.
        AppHelper.createListDialog(parent.fragment.activity, names, new CitySelectListener(this, provinceId, cityIds, names)).show();
    }
}
