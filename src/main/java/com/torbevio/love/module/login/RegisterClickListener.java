/*
 * Opens the registration dialog from the login screen's register button. That dialog is built
 * around the activity's current profile.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterClickListener implements OnClickListener {
  final ActivityLogin activity;

  RegisterClickListener(ActivityLogin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View arg0) {
    activity.showRegisterDialog();
  }
}
