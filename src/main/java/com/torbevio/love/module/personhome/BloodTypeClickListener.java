/*
 * Opens a list dialog of the four blood-type labels for PersonInfoFragment.
 * BloodTypeSelectListener receives the same array, so a picked index maps straight back to its
 * label.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class BloodTypeClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    BloodTypeClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String[] strArr = new String[]{"A", "B", "AB", "O"};
        AppHelper.createListDialog(this.fragment.activity, strArr, new BloodTypeSelectListener(this, strArr)).show();
    }
}
