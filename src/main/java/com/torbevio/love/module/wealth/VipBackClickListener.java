/*
 * Click listener for the VIP screen's back view; a tap finishes ActivityMineVip and returns to the
 * screen that opened it.
 */
package com.torbevio.love.module.wealth;

import android.view.View;

class VipBackClickListener implements android.view.View.OnClickListener {
    final ActivityMineVip vipActivity;

    VipBackClickListener(ActivityMineVip activityMineVip) {
        vipActivity = activityMineVip;
    }

    @Override
    public void onClick(View view) {
        vipActivity.finish();
    }
}
