/*
 * Callback passed to IndexMineApi.loadHeartbeats. Only a first argument of 0 makes ActivityBeans
 * reload its list; other codes and the other two arguments are ignored.
 */
package com.torbevio.love.module.wealth;

import com.torbevio.love.api.ActionCallback;

class BeansDataListener implements ActionCallback {
    final ActivityBeans beansActivity;

    BeansDataListener(ActivityBeans activityBeans) {
        beansActivity = activityBeans;
    }

    @Override
    public void onResult(int i, int j, int k) {
        switch(i) {
        default:
            break;

        case 0:
            beansActivity.updateBeanList();
            break;
        }
    }
}
