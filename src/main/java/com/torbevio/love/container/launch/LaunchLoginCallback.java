package com.torbevio.love.container.launch;

import com.torbevio.love.data.model.TaskListener;

/**
 * Passes the stored-login result on to the launch screen; start and processing do nothing.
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
    public void onProcessing() {

    }

    @Override
    public void onResult(int result) {
        launch.handleLoginResult(result);
    }
}
