/*
 * Turns a successful QQ authorization into a login. It builds a new profile from the response's
 * openid and nickname, sets it as the launch screen's user with account type 1, and loads it, with
 * QqLoginCallback handling the result. An authorization error only logs and closes the progress
 * dialog.
 */
package com.torbevio.love.container.launch;

import com.torbevio.love.common.thirdparty.AuthCallback;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserProfile;

import org.json.JSONObject;

class QqLoginListener implements AuthCallback {
    final ActivityLaunch launch;

    QqLoginListener(ActivityLaunch launch) {
        this.launch = launch;
    }

    @Override
    public void onComplete(JSONObject response) {
        Logger.debug(ActivityLaunch.TAG, "onComplete, response = " + response.toString());
        String openId = response.optString("openid");
        String nickname = response.optString("nickname");
        launch.user = UserProfile.newInstance();
        launch.user.nickname = nickname;
        launch.user.setAccount(1, openId);
        launch.user
                .loadData(launch.progressDialog, new QqLoginCallback(this));
    }

    @Override
    public void onError(String errorInfo) {
        Logger.error(ActivityLaunch.TAG, "onError, errorInfo = " + errorInfo);
        launch.progressDialog.dismiss();
    }
}
