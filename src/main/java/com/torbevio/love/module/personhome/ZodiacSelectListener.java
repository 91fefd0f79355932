/*
 * Stores the id at the picked index as PersonInfoFragment's profile.monthlyIncomeId and shows the
 * name from the same index of the parallel arrays.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class ZodiacSelectListener implements IntCallback {
    final ZodiacClickListener parent;
    final int[] ids;
    final String[] names;

    ZodiacSelectListener(ZodiacClickListener parent, int[] ids, String[] names) {
        this.parent = parent;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public void onResult(int i) {
        parent.fragment.profile.monthlyIncomeId = ids[i];
        parent.fragment.monthlyIncomeValue.setText(names[i]);
    }
}
