/*
 * Stores the id at the picked index as PersonInfoFragment's profile.educationId and shows the name
 * from the same index of the parallel arrays.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

class MarriageSelectListener implements IntCallback {
    final MarriageClickListener parent;
    final int[] ids;
    final String[] names;

    MarriageSelectListener(MarriageClickListener parent, int[] ids, String[] names) {
        this.parent = parent;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public void onResult(int i) {
        parent.fragment.profile.educationId = ids[i];
        parent.fragment.educationValue.setText(names[i]);
    }
}
