/*
 * Hosts the person-home fragment for the user id in the "person_id" extra, closing at once when
 * that id is 0 or ProfileOptions.UNSET_VALUE. On back press it asks the fragment to save the
 * profile. It shows a progress dialog while an ExitCallback waits for the save, or finishes at
 * once when no save is started.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.data.model.ProfileOptions;

public class ActivityPersonHome extends ActivityBase {

    private static final String TAG = ActivityPersonHome.class.getSimpleName();

    private PersonHomeFragment personFragment;

    @Override
    protected void onCreate(Bundle data) {
        Logger.info(TAG, "onCreate");
        super.onCreate(data);
        setContentView(R.layout.module_personhome_activity_person_home);
        MobclickAgent.onEvent(this, "ActivityPersonHome");
        int userId = getIntent().getIntExtra("person_id", 0);
        // Both 0, the extra's default, and UNSET_VALUE mean there is no person to show.
        if ((userId == 0) || (ProfileOptions.UNSET_VALUE == userId)) {
            finish();
        } else {
            Logger.info(TAG, "onCreate, user_id = " + userId);
            // The fragment is added only on first creation; after a restore it is looked up again.
            if (data == null) {
                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The fragment is created with the user id and false as its second argument.
                personFragment = PersonHomeFragment.createForUser(userId, false);
                ft.add(R.id.person_home, personFragment);
                ft.commit();
            } else {
                // After a restore the fragment manager has already re-added the fragment, so
                // adding it again would stack a second copy.
                personFragment = (PersonHomeFragment) getSupportFragmentManager().findFragmentById(R.id.person_home);
            }
            Logger.info(TAG, "onCreate end");
        }
    }

    @Override
    public void handleBackPress() {
        // With no fragment, for example after an early finish in onCreate, there is nothing to
        // save, so the activity just closes.
        if (personFragment == null) {
            finish();
        } else {
            // The dialog is built before the save call so the same instance can go to ExitCallback
            // and be shown here.
            Dialog dialog = AppHelper.createProgress(this, "数据保存中", true);
            // When updatePersonalInfo returns true, the progress dialog is shown; otherwise the
            // activity finishes at once.
            if (personFragment.updatePersonalInfo(new ExitCallback(this, dialog))) {
                dialog.show();
            } else {
                finish();
            }
        }
    }

}
