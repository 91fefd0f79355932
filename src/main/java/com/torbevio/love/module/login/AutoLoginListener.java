/*
 * Keeps the auto-login checkbox in step with the login profile and with the stored preference each
 * time the box is clicked.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.torbevio.love.data.model.UserProfile;

class AutoLoginListener implements OnClickListener {

  final ActivityLogin activity;

  AutoLoginListener(ActivityLogin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CheckBox box = (CheckBox) v;
    // Read through activity.user, so it updates whichever profile the activity currently holds.
    activity.user.autoLogin = box.isChecked();
    UserProfile.setAutoLogin(activity.user.autoLogin);
  }
}
