/*
 * Opens a list dialog of DictEntry.getMonthlyIncomes names, copying each entry's name and id to
 * the same index of parallel arrays. ZodiacSelectListener can then store the picked entry's id as
 * profile.monthlyIncomeId and show its name.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.common.util.AppHelper;

import java.util.List;

class ZodiacClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    ZodiacClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List loadMonthlyIncomes = DictEntry.getMonthlyIncomes();
        String[] names = new String[loadMonthlyIncomes.size()];
        int[] ids = new int[loadMonthlyIncomes.size()];
        int i = 0;
        for (DictEntry dictEntry : (List<DictEntry>) loadMonthlyIncomes) {
            names[i] = dictEntry.name;
            ids[i] = dictEntry.id;
            i++;
        }
        AppHelper.createListDialog(this.fragment.activity, names, new ZodiacSelectListener(this, ids, names)).show();
    }
}
