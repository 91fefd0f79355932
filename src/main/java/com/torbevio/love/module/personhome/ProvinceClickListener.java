/*
 * Starts the two-step place picker for PersonInfoFragment. It lists DictEntry.getProvinces names
 * in a dialog and hands the parallel id array to ProvinceSelectListener, which maps the picked
 * index back to a province id.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.common.util.AppHelper;

import java.util.List;

class ProvinceClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    ProvinceClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List loadProvinces = DictEntry.getProvinces();
        String[] names = new String[loadProvinces.size()];
        int[] ids = new int[loadProvinces.size()];
        int i = 0;
        for (DictEntry dictEntry : (List<DictEntry>) loadProvinces) {
            names[i] = dictEntry.name;
            ids[i] = dictEntry.id;
            i++;
        }
        AppHelper.createListDialog(this.fragment.activity, names, new ProvinceSelectListener(this, ids)).show();
    }
}
