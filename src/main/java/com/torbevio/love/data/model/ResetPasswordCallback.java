/*
 * HTTP callback for a password-reset mail request: it parses the response with owner.parseResult
 * and shows a toast for the outcome.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.common.http.HttpCallback;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;

class ResetPasswordCallback implements HttpCallback {

    final UserProfile owner;
    final TaskListener listener;

    ResetPasswordCallback(UserProfile owner, TaskListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final String response) {
        Logger.debug(UserProfile.TAG,
            "onSuccess, response = " + response);

        int status = owner.parseResult(response);

        // Status 0 only shows the success toast and does not call the listener; any other status,
        // as in onFailure, reports 0 to the listener.
        switch (status) {
            case 0:
            	AppHelper.showToast("重置密码邮件已发送至您的邮箱中，请登录邮箱操作！");
                break;

            default:
            	AppHelper.showToast("邮件发送失败，请重新尝试");
            	listener.onResult(0);
                break;
        }
    }

    @Override
    public void onFailure() {
        Logger.debug(UserProfile.TAG, "onFailed");
        AppHelper.showToast("邮件发送失败，请重新尝试");
        listener.onResult(0);
    }
}
