/*
 * Ends a Weibo login: hands the profile load result to handleLoginResult on the launch screen,
 * then closes the progress dialog opened by the Weibo button.
 */
package com.torbevio.love.container.launch;

import com.torbevio.love.data.model.TaskListener;

class SinaLoginCallback implements TaskListener {
    final SinaLoginListener listener;

    SinaLoginCallback(SinaLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProcessing() {

    }

    @Override
    public void onResult(int result) {
        listener.launch.handleLoginResult(result);
        listener.launch.progressDialog.dismiss();
    }
}
