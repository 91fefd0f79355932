/*
 * Runs when PersonHomeFragment's person data finishes loading, and tells the child fragments to
 * refresh through onDataReady.
 */
package com.torbevio.love.module.personhome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torbevio.love.data.model.LoadCallback;

import java.util.List;

class PersonHomeDataListener implements LoadCallback {
    final PersonHomeFragment host;

    PersonHomeDataListener(PersonHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onLoaded() {
        FragmentManager manager = host.getChildFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        for (Fragment f : fragments) {
            // Child fragments that are not BasePersonHomeFragment are skipped.
            if (f instanceof BasePersonHomeFragment) {
                ((BasePersonHomeFragment) f).onDataReady();
            }
        }
    }
}
