/*
 * Callback for IndexMineApi.refreshMessages that ignores its three codes and always reloads the
 * plan list into ActivityMineVip, then redraws it.
 */
package com.torbevio.love.module.wealth;

import com.torbevio.love.api.ActionCallback;
import com.torbevio.love.api.IndexMineApi;

class VipDataListener implements ActionCallback {
    final ActivityMineVip vipActivity;

    VipDataListener(ActivityMineVip activityMineVip) {
        vipActivity = activityMineVip;
    }

    @Override
    public void onResult(int i, int j, int k) {
        vipActivity.vipSets = IndexMineApi.getPricedItemList();
        vipActivity.refreshVipSets();
    }
}
