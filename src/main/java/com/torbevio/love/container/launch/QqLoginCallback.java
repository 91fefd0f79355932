/*
 * Ends a QQ login: passes the profile load result to the launch screen, then dismisses the
 * progress dialog that the QQ button click opened.
 */
package com.torbevio.love.container.launch;

import com.torbevio.love.data.model.TaskListener;

class QqLoginCallback implements TaskListener {
    final QqLoginListener listener;

    QqLoginCallback(QqLoginListener listener) {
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
