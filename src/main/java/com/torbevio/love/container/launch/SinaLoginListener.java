/*
 * Turns a successful Weibo authorization into a login. A new profile gets the response's uid as an
 * account of type 2, with no nickname unlike QQ, and is loaded with SinaLoginCallback receiving
 * the result. On error it logs and closes the progress dialog.
 */
package com.torbevio.love.container.launch;

import com.torbevio.love.common.thirdparty.AuthCallback;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserProfile;

import org.json.JSONObject;

class SinaLoginListener implements AuthCallback {
    final ActivityLaunch launch;

    SinaLoginListener(ActivityLaunch launch) {
        this.launch = launch;
    }

    @Override
    public void onComplete(JSONObject response) {
        Logger.debug(ActivityLaunch.TAG, "onComplete, response = " + response.toString());
        String uid = response.optString("uid");
        launch.user = UserProfile.newInstance();
        launch.user.setAccount(2, uid);
        launch.user
                .loadData(launch.progressDialog, new SinaLoginCallback(this));
    }

    @Override
    public void onError(String errorInfo) {
        Logger.error(ActivityLaunch.TAG, "onError, errorInfo = " + errorInfo);
        launch.progressDialog.dismiss();
    }
}
