/*
 * Forwards clicks on the back view to the activity's handleBackPress.
 */
package com.torbevio.love.module.login;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
  final ActivityLogin activity;

  BackClickListener(ActivityLogin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handleBackPress();
  }
}
