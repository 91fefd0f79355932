/*
 * Answers taps on the start view during the stored login with a toast asking the user to wait.
 */
package com.torbevio.love.container.launch;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class LoginBusyClickListener implements View.OnClickListener {
    final ActivityLaunch launch;

    LoginBusyClickListener(ActivityLaunch launch) {
        this.launch = launch;
    }

    @Override
    public void onClick(View v) {
        AppHelper.showToast("正在登录中，请稍候");
    }
}
