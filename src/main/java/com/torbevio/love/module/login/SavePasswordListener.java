/*
 * Keeps the remember-password checkbox in step with the profile and the stored preference.
 * checkLoginInput reads this flag to decide whether to store the password.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.torbevio.love.data.model.UserProfile;

class SavePasswordListener implements OnClickListener {
  final ActivityLogin activity;

  SavePasswordListener(ActivityLogin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    CheckBox box = (CheckBox) v;
    // Updates whichever profile activity.user holds at click time.
    activity.user.rememberPassword = box.isChecked();
    UserProfile.setRememberPassword(activity.user.rememberPassword);
  }
}
