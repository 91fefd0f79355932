/*
 * Starts a login once checkLoginInput accepts the form: it shows the loading dialog, caches the
 * profile and begins the request, whose result LoginResultCallback returns.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.PersonCache;

class LoginClickListener implements OnClickListener {
  final ActivityLogin activity;

  LoginClickListener(ActivityLogin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.checkLoginInput()) {
      // Stored on the activity so that the result callback can find the same dialog later.
      activity.loginDialog = AppHelper
          .showLoading(activity, "登录中", true);
      PersonCache.getInstance().putPerson(activity.user);
      // The password itself is masked in the log.
      Logger.debug(ActivityLogin.logTag, "password=******");
      activity.user.loadData(activity.loginDialog, new LoginResultCallback(
          this));
    }
  }
}
