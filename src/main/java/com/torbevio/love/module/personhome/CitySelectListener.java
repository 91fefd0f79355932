/*
 * Applies the second step of the province-then-city picker. ProvinceSelectListener builds it with
 * the province id and parallel city id and name arrays, and a pick stores both ids in
 * PersonInfoFragment's profile and shows the city name.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class CitySelectListener implements IntCallback {
    final ProvinceSelectListener parent;
    final int provinceId;
    final int[] ids;
    final String[] names;

    CitySelectListener(ProvinceSelectListener parent, int provinceId, int[] ids, String[] names) {
        this.parent = parent;
        this.provinceId = provinceId;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public void onResult(int i) {
        // The province is stored only here, so closing the city list without a pick leaves the
        // profile's place unchanged.
        parent.parent.fragment.profile.provinceId = provinceId;
        parent.parent.fragment.profile.cityId = ids[i];
        parent.parent.fragment.cityValue.setText(names[i]);
    }
}
