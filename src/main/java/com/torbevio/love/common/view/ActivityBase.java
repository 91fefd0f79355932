/*
 * Common base for the app's activities. Each lifecycle callback is logged with the instance's
 * toString, onResume and onPause report to the MobclickAgent analytics agent, and onPause also
 * calls NetworkUtil.pause. The back key always goes to handleBackPress, which finishes at once by
 * default. After enableConfirmExit, the first press only shows a toast and sets exitPending, and a
 * press while it is still set stops the MessageServiceManager and finishes. setContentView logs
 * inflation failures and finishes the activity instead of letting them propagate.
 */
package com.torbevio.love.common.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.api.MessageServiceManager;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;

public class ActivityBase extends FragmentActivity {

  private static final String TAG = ActivityBase.class.getSimpleName();

  private boolean confirmExitEnabled = false;
  /**
   * Package-visible rather than private. Within this class it is only ever set, on the first back
   * press while confirm-exit is enabled.
   */
  boolean exitPending = false;

  /**
   * Built with this activity. It receives message 0 two seconds after the first back press in
   * confirm-exit mode.
   */
  private final Handler exitHandler = new BaseActivityHandler(this);

  /**
   * After enableConfirmExit() is called, a back key press does not exit the activity
   * but displays a message; a second back key press then really exits.
   */
  public void enableConfirmExit() {
    confirmExitEnabled = true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Logger.debug(TAG, this + ", onCreate");
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onStart() {
    Logger.debug(TAG, this + ", onStart");
    super.onStart();
  }

  @Override
  protected void onResume() {
    Logger.debug(TAG, this + ", onResume");
    super.onResume();
    // MobclickAgent.onResume here pairs with MobclickAgent.onPause in onPause, so each visible
    // period of the activity is reported to the agent.
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    Logger.debug(TAG, this + ", onPause");
    super.onPause();
    NetworkUtil.pause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onStop() {
    Logger.debug(TAG, this + ", onStop");
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    Logger.debug(TAG, this + ", onDestroy");
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {

    Logger.debug(TAG, this + ", onLowMemory");
    super.onLowMemory();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    Logger.debug(TAG, this + ", onNewIntent, intent = " + intent.toString());
    super.onNewIntent(intent);
  }

  @Override
  protected void onResumeFragments() {
    Logger.debug(TAG, this + ", onResumeFragments");
    super.onResumeFragments();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Logger.debug(TAG, this + ", onKeyDown");
    boolean ret = false;
    // The back key is consumed here and true is returned, so super never sees it. Every other key
    // gets the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBackPress();
      ret = true;
    } else {
      ret = super.onKeyDown(keyCode, event);
    }
    return ret;
  }

  public void handleBackPress() {
    Logger.debug(TAG, this + ", exit");
    if (confirmExitEnabled) {
      if (!exitPending) {
        exitPending = true;
        AppHelper.showToast("再点击一次退出程序！");
        exitHandler.sendEmptyMessageDelayed(0, 2000);
      } else {
        // The message service is stopped before finish, so a confirmed exit ends that service as
        // well as this activity.
        MessageServiceManager.getInstance().stop();
        finish();
      }
    } else {
      finish();
    }
  }
  
  @Override
  public void setContentView(int layoutResID) {

    Logger.debug(TAG, this + "setContentView, layoutResID = " + layoutResID);

    try {
      super.setContentView(layoutResID);
    } catch (OutOfMemoryError e) {
      Logger.logThrowable(e);
      Logger.error("MEMORY", "setContentView 1, layoutResID = " + layoutResID);
      finish();
    } catch (Exception e) {
      Logger.error("MEMORY", "setContentView 2, layoutResID = " + layoutResID);
      Logger.logThrowable(e);
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    Logger.debug(TAG, this + ", onActivityResult");
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

    Logger.debug(TAG, this + ", onConfigurationChanged = " + newConfig.toString());

    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {

    Logger.debug(TAG, this + ", onSaveInstanceState");
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {

    Logger.debug(TAG, this + ", onRestoreInstanceState");
    super.onRestoreInstanceState(savedInstanceState);
  }

}
