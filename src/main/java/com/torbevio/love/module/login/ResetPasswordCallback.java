/*
 * Listener passed with a password-reset request. It keeps the login activity, and its start,
 * progress and result callbacks take no action.
 */
package com.torbevio.love.module.login;

import com.torbevio.love.data.model.TaskListener;

class ResetPasswordCallback implements TaskListener {
  final ActivityLogin activity;

  ResetPasswordCallback(ActivityLogin activity) {
    this.activity = activity;
  }
  @Override
  public void onStart() {
    
  }
  @Override
  public void onProcessing() {    
  }
  @Override
  public void onResult(int result) {
  }

}
