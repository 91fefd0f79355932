/*
 * Bridges the login request back to the activity. Start and progress are ignored, and the result
 * code goes straight to handleLoginResult.
 */
package com.torbevio.love.module.login;

import com.torbevio.love.data.model.TaskListener;

class LoginResultCallback implements TaskListener {

  final LoginClickListener listener;

  LoginResultCallback(LoginClickListener listener) {
    this.listener = listener;
  }
  @Override
  public void onStart() {
    
  }

  @Override
  public void onProcessing() {
    
  }

  @Override
  public void onResult(int result) {
    // loginDialog is read when the result arrives, not when the request starts.
    listener.activity.handleLoginResult(result, listener.activity.loginDialog);
  }
}
