/*
 * Runs an account bind off the UI thread and applies the result on it. doInBackground calls
 * userInfo.bindAccount with the value and type stored at construction. onPostExecute hands the
 * Integer to onBindResult, which closes the progress dialog and treats null as a network error. On
 * code 0 it copies the value into the matching userInfo field, saves the user and refreshes the
 * application session.
 */
package com.torbevio.love.common.view;

import android.app.Dialog;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.api.UserInfoService;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

/**
 * 后台绑定帐号并保存结果
 */
class BindAccountTask extends ContainerAsyncTask {
    final ActivityAccount account;
    final String bindValue;
    final int bindType;
    final Dialog progressDialog;

    /**
     * type selects the userInfo field updated on success: 0 email, 1 phone, 2 qq.
     */
    BindAccountTask(ActivityAccount a, Object container, String name, int type, Dialog dialog) {
        super(container);
        account = a;
        bindValue = name;
        bindType = type;
        progressDialog = dialog;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
          // The varargs array is only cast to Void[]; bindAccount ignores it and uses the
          // constructor fields.
          return bindAccount((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onBindResult((Integer)o);
    }

    protected Integer bindAccount(Void... params) {
        return account.userInfo.bindAccount(bindValue, bindType);
    }

    protected void onBindResult(Integer result) {
        progressDialog.dismiss();
        if(null == result) {
            AppHelper.showNetworkError();
            return;
        }

        // Codes other than -1, 0 and 13001 show no message.
        switch(result) {
            case -1:
                AppHelper.showToast("绑定失败，请重试！");
                break;
            case 0:
                AppHelper.showToast("帐号绑定成功！");
                if(bindType == 0) account.userInfo.email = bindValue;
                    else if(bindType == 1) account.userInfo.phone = bindValue;
                    else if(bindType == 2) account.userInfo.qq = bindValue;
                // Saving and setSession run after the field update so both see the new value; a
                // type outside 0 to 2 still saves the unchanged userInfo.
                UserInfoService.saveUserAll(account.userInfo);
                LoveApplication.getInstance().setSession(account.userInfo);
                break;
            case 13001: // 帐号已被绑定
                AppHelper.showToast("此帐号已被绑定！");
                break;
        }
    }
}
