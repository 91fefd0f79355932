package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.IntCallback;

/**
 * Stores the label itself, not an id, in profile.blood and shows it.
 */
class BloodTypeSelectListener implements IntCallback {
    final BloodTypeClickListener parent;
    final String[] names;

    BloodTypeSelectListener(BloodTypeClickListener parent, String[] names) {
        this.parent = parent;
        this.names = names;
    }

    @Override
    public void onResult(int i) {
        parent.fragment.profile.blood = names[i];
        parent.fragment.bloodValue.setText(parent.fragment.profile.blood);
    }
}
