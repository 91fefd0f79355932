/*
 * Registration dialog, opened with the login screen's profile. A tap on man or woman runs
 * checkRegisterInput, sets the sex, opens the sex panel from showSexDialog and hides this dialog.
 * Closing or returning from the panel shows this dialog again, while confirming calls doRegister.
 * doRegister fills the location ids and starts refreshData with RegisterResultCallback. That
 * callback dismisses this dialog and lets handleRegisterResult install the session or report an
 * error.
 */
package com.torbevio.love.module.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskDialog;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.api.LocationHelper;
import com.torbevio.love.data.model.UserProfile;

public class RegisterDialog extends AsyncTaskDialog {

	public static final String logTag = RegisterDialog.class
			.getSimpleName();
	
	/**
	 * Package-private, like user, so the listener classes can start activities and edit the
	 * profile.
	 */
	Activity activity;
	UserProfile user;

	private TextView womanButton;
	private TextView manButton;
	private EditText nicknameInput;
	private TextView pactBox;

	/**
	 * Loading dialog created in doRegister. RegisterResultCallback passes it to
	 * handleRegisterResult and then clears it.
	 */
	Dialog progressDialog;
	/**选择性别的对话框*/
	Dialog sexDialog;

	public RegisterDialog(Activity context,UserProfile mIndexMine, int theme) {
		super(context, theme);
		activity = context;
		user=mIndexMine;
		MobclickAgent.onEvent(activity, "register");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_register_dialog);
		womanButton = (TextView) findViewById(R.id.woman);
		manButton = (TextView) findViewById(R.id.man);
		nicknameInput = (EditText) findViewById(R.id.nickname);
		// Pre-filled from the profile, whose nickname checkRegisterInput writes on every attempt.
		nicknameInput.setText(user.nickname);
		pactBox = (TextView) findViewById(R.id.pact_box);
		womanButton.setOnClickListener(new  WomanClickListener(this));
		manButton.setOnClickListener(new ManClickListener(this));

		pactBox.setOnClickListener(new PactClickListener(this));
		// Resizes for the keyboard, which starts hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		AppHelper.fitWindowWidth(activity, getWindow().getAttributes());
        setCancelable(true);
	}
	
	/**
	 * Writes the typed nickname into user even when it is rejected. Empty or longer than 8 fails
	 * with a toast. length() counts UTF-16 units, so 8 Chinese characters pass and 9 fail.
	 */
	final boolean checkRegisterInput() {
		user.nickname = nicknameInput.getText().toString();
		if (StringUtil.isEmpty(user.nickname)) {
			AppHelper.showToast("昵称不能为空，请重新输入！");
			return false;
		}
		if (user.nickname.length() > 8) {
			AppHelper.showToast("昵称不能超过8个字符，请重新输入！");
			return false;
		}
		// login types 1 and 2 are kept, any other becomes 4
		if (user.loginType != 1
				&& user.loginType != 2)
			user.loginType = 4;
		return true;
	}

	/**
	 * Called after the sex panel is confirmed. Both the current and the registration location ids
	 * get the same values.
	 */
	protected void doRegister() {
		progressDialog = AppHelper.showLoading(activity,
				"注册中", true);
		LocationHelper helper = LocationHelper.getInstance();
		user.provinceId = helper.getCurrentProvinceId();
		user.cityId = helper.getCurrentCityId();
		Logger.info(logTag, "province_id=" + user.provinceId
				+ ", city_id=" + user.cityId);
		user.regProvinceId = user.provinceId;
		user.regCityId = user.cityId;
		// Both sex buttons are disabled so another registration cannot start from this dialog.
		manButton.setEnabled(false);
		womanButton.setEnabled(false);
		user.refreshData(progressDialog, new RegisterResultCallback(
				RegisterDialog.this));
	}
	
    /**
     * On 0, the profile becomes the logged-in session and the activity gets result 1 with
     * key=value. The user id and password are stored as the saved account, a welcome message with
     * both is posted through JPushReceiver, and the loading dialog is handed to gotoMain. Any
     * other code closes the loading dialog and shows a network error.
     */
    protected void handleRegisterResult(int result, Dialog dialog) {
      switch (result) {
      case 0:
        this.user.isLogined = true;
        
        LoveApplication.getInstance().setSession(this.user);

        Intent resultIntent = new Intent();
        resultIntent.putExtra("key", "value");
        activity.setResult(1,
            resultIntent);
        UserProfile.setUserAccount(Integer.toString(this.user.userId));
        UserProfile.setPassword(this.user.password);

        Logger.debug(logTag, "parseRegisterResult");
        String content = "欢迎加入寻觅，我们专注提供优质的恋爱交友服务，你的寻觅号为"
            + this.user.userId + "，密码为" + this.user.password
            + "，为了保证帐号的安全性，请尽快进入设置更改密码，并绑定其它帐号！";
        JPushReceiver
            .sendTestMessage(activity, content, 5000L, this.user.userId);
        AppHelper.gotoMain(activity, true, dialog);
        break;
      default:
        dialog.dismiss();
        AppHelper.showNetworkError();
        break;
      }
    }

	/**
	 * 选择性别的对话框：显示性别选择的面板
	 */
	final void showSexDialog(UserProfile mIndexMine) {
		// Each call builds a new panel and replaces sexDialog. The close, return and confirm
		// listeners dismiss it.
		sexDialog = new Dialog(activity, R.style.dialog);
		sexDialog.setContentView(R.layout.view_person_sex_type);
		ImageView sex_dialog_close = (ImageView) sexDialog
				.findViewById(R.id.dialog_close);
		Button btn_ok = (Button) sexDialog.findViewById(R.id.btn_ok);
		Button btn_return = (Button) sexDialog.findViewById(R.id.btn_return);
		btn_ok.setOnClickListener(new SexConfirmListener(this));
		sex_dialog_close.setOnClickListener(new SexCloseListener(this));
		btn_return.setOnClickListener(new SexReturnListener(this));
		AppHelper.fitWindowHeight(activity, sexDialog.getWindow()
				.getAttributes());
		sexDialog.show();
	}
}
