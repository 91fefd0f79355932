/*
 * Login screen. onCreate loads the saved account into the session profile, fills the inputs and
 * checkboxes, and gives each control its own listener class. A login click runs checkLoginInput,
 * which validates the text, picks the login type and sets loggingIn. LoginClickListener then
 * starts the request, and LoginResultCallback hands the code to handleLoginResult, which clears
 * the flag and either installs the profile as the session or shows an error. Listeners read the
 * package-private user, accountInput and loginDialog fields directly.
 */
package com.torbevio.love.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.data.model.UserProfile;

public class ActivityLogin extends ActivityBase {
  private View backButton;
  /**
   * Package-private so the find-password listener can copy the typed account into its own dialog.
   */
  EditText accountInput;
  private EditText passwordInput;
  private CheckBox rememberPasswordBox;
  private CheckBox autoLoginBox;
  private View loginButton;
  private View registerButton;
  private View findPasswordButton;
  /**
   * Set by LoginClickListener when a request starts, and read by LoginResultCallback to pass the
   * same dialog to handleLoginResult.
   */
  Dialog loginDialog;

  private String account, password;
  /**
   * True from a successful checkLoginInput until handleLoginResult, so a second login click during
   * a request is ignored.
   */
  private boolean loggingIn = false;
  protected static final String logTag = ActivityLogin.class
      .getSimpleName();
  /**
   * Profile being logged in. checkLoginInput may swap it for a new instance, and listeners read it
   * through this field, so they see the swap.
   */
  UserProfile user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	  MobclickAgent.onEvent(ActivityLogin.this, "ActivityLogin");
    // Must run before the views are filled below, because they read user.
    loadSavedAccount();
    setContentView(R.layout.activity_login);
    backButton = findViewById(R.id.go_back);
    accountInput = (EditText) findViewById(R.id.account);
    passwordInput = (EditText) findViewById(R.id.password);
    rememberPasswordBox = (CheckBox) findViewById(R.id.remember_password);
    autoLoginBox = (CheckBox) findViewById(R.id.auto_login);
    loginButton = findViewById(R.id.login);
    registerButton = findViewById(R.id.register_page);
    findPasswordButton = findViewById(R.id.find_password);
    backButton.setOnClickListener(new BackClickListener(this));
    accountInput.setText(user.account);
    passwordInput.setText(user.password);
    rememberPasswordBox.setChecked(user.rememberPassword);
    rememberPasswordBox.setOnClickListener(new SavePasswordListener(this));
    autoLoginBox.setChecked(user.autoLogin);
    autoLoginBox.setOnClickListener(new AutoLoginListener(this));
    loginButton.setOnClickListener(new LoginClickListener(this));
    registerButton.setOnClickListener(new RegisterClickListener(this));
    findPasswordButton.setOnClickListener(new FindPasswordClickListener(this));
  }

  /**
   * Takes the profile from getSession and overwrites its account and password with the values kept
   * by UserProfile's static setters.
   */
  private void loadSavedAccount() {
    user = LoveApplication.getInstance().getSession();
    user.account = UserProfile.getUserAccount();
    user.password = UserProfile.getPassword();
    Logger.debug(logTag, "mIndexMineTmp = " + user.toString());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch(requestCode) {
    case 0:
      if (requestCode == resultCode && data != null) {
        String key = data.getStringExtra("key");
        if(key.equalsIgnoreCase("value")){
         
          finish();
        }
      }
      break;
    default:
      break;
    }
  }

  final void showRegisterDialog() {
    new RegisterDialog(this, user,R.style.dialog).show();
  }

  /**
   * The address is checked again here, so a non-email account gets a toast instead of a reset
   * request.
   */
  final void sendPasswordReset(String account) {
    if (StringUtil.isEmail(account)) {
      user.requestPasswordReset(account, new ResetPasswordCallback(ActivityLogin.this));
    } else {
      AppHelper.showToast("请输入正确的 邮箱地址！");
    }
  }
  /**
   * Returns true only when both fields pass and the account maps to a login type. On true it has
   * already rewritten user and set loggingIn.
   */
  protected boolean checkLoginInput() {
    if (!loggingIn) {
      account = accountInput.getText().toString();
      password = passwordInput.getText().toString();
      // The account and the password choice are stored before any validation, so even rejected
      // input is saved. With remember-password off, an empty password is stored.
      UserProfile.setUserAccount(account);
      if (user.rememberPassword) {
        UserProfile.setPassword(password);
      }
      else {
        UserProfile.setPassword("");
      }
      if (!StringUtil.isEmpty(account) && !StringUtil.isEmpty(password)) {
        // Accepted lengths are 6 to 12 inclusive. A 5-character or a 13-character password gets a
        // toast and false.
        if (password.length() < 6) {
          AppHelper.showToast("密码最低不少于6位数，请重新输入！ ");
          return false;
        }

        if (password.length() > 12) {
          AppHelper.showToast("密码最低不多于12位数，请重新输入！ ");
          return false;
        }

        // login type: 0 phone, 4 user id, 3 email
        if (StringUtil.isPhone(account)) {
          // A phone that differs from the current profile's gets a fresh profile, so another
          // account's fields are not sent. The user id and email branches repeat this check. An
          // account that isPhone accepts never reaches the digits test.
          if (user.phone.equals(account) == false) {
            user = UserProfile.newInstance();
          }
          user.phone = account;
          user.loginType = 0;
        } else if (StringUtil.isDigits(account)){
          
          int userId;
          try {
            // All-digit input can still overflow int: 9999999999 exceeds 2147483647, so parseInt
            // throws and the user gets the not-found toast.
            userId = Integer.parseInt(account);
          } catch (NumberFormatException e) {
            AppHelper.showToast("不存在该用户，请重新登录！");
            return false;
          }
          if (user.userId != userId) {
            user = UserProfile.newInstance();
          }
          user.userId = userId;
          user.loginType = 4;
        }  else if (StringUtil.isEmail(account)) {
          if (user.email.equals(account) == false) {
            user = UserProfile.newInstance();
          }
          user.email = account;
          user.loginType = 3;
        } else {
          AppHelper.showToast("不存在该用户，请重新登录！");
          return false;
        }
        // Checkbox state is copied after any swap so that a fresh profile keeps the user's
        // choices.
        user.rememberPassword = rememberPasswordBox.isChecked();
        user.autoLogin = autoLoginBox.isChecked();
        user.password = password;
        loggingIn = true;
        return true;
      } else {
        AppHelper.showToast("账号和密码不能为空！");
        return false;
      }
    }
    // Reached only while a login is running, and no toast is shown.
    return false;
  }
  
  @Override
  protected void onResume() {
    super.onResume();
  }
  
  /**
   * Resets loggingIn first, so the user can retry after any outcome.
   */
  public void handleLoginResult(int result, Dialog dialog) {
    loggingIn = false;
    // 0 means the login succeeded
    if (result != 0) {
      // On failure the loading dialog is closed here. On success it stays open and is passed to
      // gotoMain.
      dialog.dismiss();
    }

    switch (result) {
    case 0:
      this.user.isLogined = true;
      // The profile, possibly a fresh one from checkLoginInput, becomes the session only on
      // success.
      LoveApplication.getInstance().setSession(this.user);
      Logger.debug(logTag, "handleMessage, mIndexMine="
          + this.user.toString());

      Intent resultIntent = new Intent();
      resultIntent.putExtra("key", "value");
      // Sets result code 1 with a key extra of value before leaving for the main screen.
      setResult(1, resultIntent);
      AppHelper.gotoMain(ActivityLogin.this, false, dialog);
      break;
    case 2002:
      AppHelper.showToast("密码错误，请重新登录！ ");
      break;
    case 2003:
      AppHelper.showToast("帐号被冻结，请联系寻觅管理员！ ");
      break;
    case 1:
    case 2001:
      AppHelper.showToast("不存在该用户，请重新登录！");
      break;
    // Codes 2002, 2003 and 1/2001 each get their own toast. Any other non-zero code is reported as
    // a network error.
    default:
      AppHelper.showNetworkError();
      break;
    }
  }
}
