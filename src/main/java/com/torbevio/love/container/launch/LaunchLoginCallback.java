package com.torbevio.love.container.launch;

import com.torbevio.love.data.model.TaskListener;

/**
 * Passes the stored-login result on to the launch screen; start and cancel do nothing.
 */
class LaunchLoginCallback implements TaskListener {
    final ActivityLaunch launch;

    LaunchLoginCallback(ActivityLaunch launch) {
        this.launch = launch;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onEnd(int result) {
        launch.handleLoginResult(result);
    }
}
