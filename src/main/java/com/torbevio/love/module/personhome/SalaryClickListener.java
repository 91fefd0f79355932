/*
 * Opens a list dialog of DictEntry.getJobs names. It fills the names and ids at the same index so
 * SalarySelectListener can turn the picked index into profile.jobId and show the matching name.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.common.util.AppHelper;

import java.util.List;

class SalaryClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    SalaryClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List loadJobs = DictEntry.getJobs();
        String[] names = new String[loadJobs.size()];
        int[] ids = new int[loadJobs.size()];
        int i = 0;
        for (DictEntry dictEntry : (List<DictEntry>) loadJobs) {
            names[i] = dictEntry.name;
            ids[i] = dictEntry.id;
            i++;
        }
        AppHelper.createListDialog(this.fragment.activity, names, new SalarySelectListener(this, ids, names)).show();
    }
}
