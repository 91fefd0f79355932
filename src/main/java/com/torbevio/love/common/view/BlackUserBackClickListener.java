/*
 * Click handler that finishes its ActivityBlackUser, closing the blacklist screen.
 */
package com.torbevio.love.common.view;

import android.view.View;

/**
 * 关闭 ActivityBlackUser
 */
class BlackUserBackClickListener implements View.OnClickListener {
    final ActivityBlackUser activity;

    BlackUserBackClickListener(ActivityBlackUser blackUser) {
        activity = blackUser;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
