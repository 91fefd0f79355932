/*
 * Opens a list dialog built from DictEntry.getEducations. Each entry's name and id are copied to
 * the same index of two parallel arrays, so MarriageSelectListener can turn the picked index into
 * profile.educationId and the matching name.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.common.util.AppHelper;

import java.util.List;

class MarriageClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    MarriageClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        List loadEducations = DictEntry.getEducations();
        String[] names = new String[loadEducations.size()];
        int[] ids = new int[loadEducations.size()];
        int i = 0;
        for (DictEntry dictEntry : (List<DictEntry>) loadEducations) {
            names[i] = dictEntry.name;
            ids[i] = dictEntry.id;
            i++;
        }
        AppHelper.createListDialog(this.fragment.activity, names, new MarriageSelectListener(this, ids, names)).show();
    }
}
