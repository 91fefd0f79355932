/*
 * Stores the id at the picked index as PersonInfoFragment's profile.jobId and shows the name at
 * the same index.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class SalarySelectListener implements IntCallback {
    final SalaryClickListener parent;
    final int[] ids;
    final String[] names;

    SalarySelectListener(SalaryClickListener parent, int[] ids, String[] names) {
        this.parent = parent;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public void onResult(int i) {
        parent.fragment.profile.jobId = ids[i];
        parent.fragment.jobValue.setText(names[i]);
    }
}
