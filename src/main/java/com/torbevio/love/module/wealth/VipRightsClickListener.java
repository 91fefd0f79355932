/*
 * Click listener that ActivityMineVip attaches to its rights view; it holds a reference to that
 * activity.
 */
package com.torbevio.love.module.wealth;

import android.view.View;

class VipRightsClickListener implements android.view.View.OnClickListener {
    final ActivityMineVip vipActivity;

    VipRightsClickListener(ActivityMineVip activityMineVip) {
        vipActivity = activityMineVip;
    }

    @Override
    public void onClick(View view) {
    }
}
