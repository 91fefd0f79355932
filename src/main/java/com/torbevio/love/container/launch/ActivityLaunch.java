/*
 * Runs the startup screen. Depending on the launch_type extra, it starts location and client
 * registration and may show the first-launch guide. It then jumps to the main screen, retries the
 * stored login, or shows the login choices. The stored login and the QQ and Weibo logins all
 * report back through handleLoginResult, which saves the session and opens main on result 0.
 * initLayout must run before any path that shows the login area, since it assigns loginArea and
 * startUser.
 */
package com.torbevio.love.container.launch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.client.ClientManager;
import com.torbevio.love.common.thirdparty.QqLogin;
import com.torbevio.love.common.thirdparty.ThirdPartyAuth;
import com.torbevio.love.common.thirdparty.WeiboLogin;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.api.LocationHelper;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.guide.ActivityDebut;
import com.torbevio.love.module.login.ActivityLogin;
import com.torbevio.love.module.login.RegisterDialog;

public class ActivityLaunch extends AsyncTaskComponent.AsyncTaskActivity implements
        View.OnClickListener {
    static final String TAG = ActivityLaunch.class.getSimpleName();
    private View loginArea;
    private View startUser;
    private ThirdPartyAuth loginHelper;
    /**
     * Set by the QQ and Weibo click handlers, and dismissed by their listener and callback classes
     * once the login finishes or fails.
     */
    Dialog progressDialog = null;

    /**
     * The profile being logged in. It starts as the session profile and is replaced by a fresh one
     * for registration and third-party logins.
     */
    UserProfile user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        
        MobclickAgent.onEvent(this, "ActivityLaunch");

        user = LoveApplication.getInstance().getSession();
        // A missing extra means type 1, the full cold start. Any type other than 1, 2 or 3 leaves
        // the layout uninitialized.
        int type = getIntent().getIntExtra("launch_type", 1);
        switch (type) {
        case 1:
            LocationHelper.getInstance().startLocation();
            ClientManager.startRegistration(this, user.userId);
            AppHelper.markStartLogSubmit();
            // On first launch the guide opens with request code 2, and onActivityResult runs
            // initLayout when it returns.
            if (AppHelper.isFirstLaunch()) {
                Logger.debug(TAG, "showDebut");
                startDebutActivity();
                AppHelper.markFirstLaunch();
            } else {
                initLayout();
            }
            break;
        case 2:
            LocationHelper.getInstance().startLocation();
            initLayout();
            break;
        case 3:
            // Type 3 repeats registration only when AppHelper reports that the start log still
            // needs submitting.
            if (AppHelper.needStartLogSubmit()) {
                ClientManager.startRegistration(this, user.userId);
                AppHelper.markStartLogSubmit();
            }
            initLayout();
            break;
        default:
            break;
        }

    }

    private void startDebutActivity() {
        Intent intent = new Intent(this, ActivityDebut.class);
        startActivityForResult(intent, 2);
    }

    private void initLayout() {
        Logger.debug(TAG, "initLayout");

        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.sina).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.register_page).setOnClickListener(this);
        loginArea = findViewById(R.id.login_area);
        startUser = findViewById(R.id.start_user);
        // While the stored login runs, the start_user view is shown and the login choices stay
        // hidden; tapping it only shows a wait message.
        startUser.setOnClickListener(new LoginBusyClickListener(this));
        startUser.setVisibility(View.VISIBLE);
        loginArea.setVisibility(View.GONE);

        Logger.info(TAG, "mIndexMine=" + user);
        Logger.info(TAG,
                "ActivityMain.isAlive()=" + ActivityMain.isInstanceAlive());
        Logger.info(TAG, "mIndexMine.isLogined=" + user.isLogined);
        // Going straight to main needs both a live main screen and a logged-in session. Otherwise
        // a stored login is retried when the profile allows it.
        if (ActivityMain.isInstanceAlive() && user.isLogined) {
            Logger.info(TAG, "gotoMain directly");
            gotoMain();
        } else {
            Logger.info(TAG, "gotoMain via login");
            if (user.canAutoLogin()) {
                user.loadData(this, new LaunchLoginCallback(this));
            } else {
                showLoginArea();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.qq:
            Logger.debug(TAG, "QQ登录");
            progressDialog = AppHelper.showLoading(this, "QQ登录中",
                    true);
            loginHelper = new QqLogin(this, new QqLoginListener(this));
            break;
        case R.id.sina:
            Logger.debug(TAG, "新浪登录");
            progressDialog = AppHelper.showLoading(this,
                    "新浪登录中", true);
            loginHelper = new WeiboLogin(this, new SinaLoginListener(this));
            break;
        case R.id.login:
            Logger.debug(TAG, "用户登录");
            gotoLogin();
            break;
        case R.id.register_page:
            Logger.debug(TAG, "用户注册");
            // Registration works on a new profile with login type 3, which handleLoginResult later
            // uses to send failures to the account login screen.
            user = UserProfile.newInstance();
            user.loginType = 3;
            showLoginDialog();
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        Logger.debug(TAG, "onActivityResult");
        // Code 2 comes back from the guide. Code 1 comes from the account login screen. Every
        // result other than 2 is also forwarded to the third-party helper, if one was created.
        if (requestCode == 2) {
            initLayout();
        } else {
            if ((requestCode == 1 || requestCode == 0)
                    && requestCode == resultCode) {
                // Close this screen when the result carries key=value
                if (null != intent
                        && intent.getStringExtra("key").equalsIgnoreCase("value"))
                    finish();
            }
            if (loginHelper != null) {
                loginHelper.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    private void gotoMain() {
        AppHelper.gotoMain(this, false, null);
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivityForResult(intent, 1);
    }

    private void showLoginDialog() {
        RegisterDialog regDialog = new RegisterDialog(this, user,
                R.style.dialog);
        regDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void releaseResources() {
        loginArea = null;
        startUser = null;
        super.releaseResources();
    }

    void handleLoginResult(int result) {
        Logger.debug(TAG, "onEnd, result = " + result);
        switch (result) {
        case 0:
            // On result 0, the profile becomes the session and is marked logged in, and its id and
            // token are stored before main opens.
            LoveApplication.getInstance().setSession(user);
            user.isLogined = true;
            UserProfile.saveUserId(Integer.toString(user.userId));
            UserProfile.saveToken(user.sessionKey);
            gotoMain();
            break;
        // Result 2001 opens the registration dialog for the current profile and also shows the
        // login choices.
        case 2001:
            showLoginDialog();
            showLoginArea();
            break;
        default:
            // Any other result shows the login choices. For a registration profile it first opens
            // the account login screen.
            if (3 == user.loginType) {
                gotoLogin();
            }
            showLoginArea();
            break;
        }

    }

    /**
     * Swaps the busy view for the login choices. This relies on initLayout having assigned both
     * views.
     */
    protected void showLoginArea() {
        loginArea.setVisibility(View.VISIBLE);
        startUser.setVisibility(View.GONE);
    }

}
