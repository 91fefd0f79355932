/*
 * Builds the settings screen and binds each row of its layout to a listener class in this package.
 * Each listener keeps a reference back to this activity and reaches the state it shares: the
 * session user, the reminder labels and flags for the message dialog, and the ShareUtil instance.
 * A password change runs in a fixed order. PasswordConfirmListener stores the typed text in
 * user.newPassword, then isPasswordValid checks it, then changePassword starts ChangePasswordTask.
 */
package com.torbevio.love.module.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ShareUtil;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.data.model.UserProfile;

public class ActivitySetting extends ActivityBase {

	/**
	 * Session profile taken from the application in onCreate. The listeners read and write its
	 * reminder flags and password fields directly.
	 */
	UserProfile user;
	// 配置页的按钮项
	private RelativeLayout passwordItem, logoutItem, messageItem, feedbackItem,
			blackItem, updateItem, shareItem, accountItem;
	private View goBackButton;

	final String[] choiceLabels = { "震动提醒", 
			"声音提醒" };
	/**
	 * Filled from the user's flags in onCreate, so index 0 is shock and 1 is voice, matching
	 * choiceLabels; the message dialog edits this same array.
	 */
	boolean[] choiceStates;

	ShareUtil shareUtil = ShareUtil.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "ActivitySetting");
		setContentView(R.layout.module_setting_activity_setting);
		user = LoveApplication.getInstance().getSession();
		choiceStates = new boolean[] { user.shockRemind, user.voiceRemind};

		passwordItem = (RelativeLayout) findViewById(R.id.setting_password);
		logoutItem = (RelativeLayout) findViewById(R.id.setting_logout);
		messageItem = (RelativeLayout) findViewById(R.id.setting_message);
		feedbackItem = (RelativeLayout) findViewById(R.id.setting_feedback);
		blackItem = (RelativeLayout) findViewById(R.id.setting_black);
		updateItem = (RelativeLayout) findViewById(R.id.setting_update);
		shareItem = (RelativeLayout) findViewById(R.id.setting_share);
		accountItem = (RelativeLayout) findViewById(R.id.setting_account);

		goBackButton = findViewById(R.id.go_back);

		goBackButton.setOnClickListener(new SettingBackListener(this));
		blackItem.setOnClickListener(new BlackUserClickListener(this));
		shareItem.setOnClickListener(new ShareClickListener(this));
		feedbackItem.setOnClickListener(new FeedbackClickListener(this));
		updateItem.setOnClickListener(new UpdateClickListener(this));
		accountItem.setOnClickListener(new AccountClickListener(this));
		messageItem.setOnClickListener(new MessageClickListener(this));
		logoutItem.setOnClickListener(new LogoutClickListener(this));
		passwordItem.setOnClickListener(new PasswordClickListener(this));
	}

	/**
	 * Reads user.newPassword rather than an argument, so callers must store the candidate there
	 * first. Lengths 6 to 12 pass; for example, 5 characters gives the too-short toast and false.
	 */
	public boolean isPasswordValid() {
		boolean validate = false;
		if (user.newPassword.length() < 6) {
			AppHelper.showToast("密码最低不少于6位数，请重新输入！ ");
		} else if (user.newPassword.length() > 12) {
			AppHelper.showToast("密码最低不多于12位数，请重新输入！ ");
		} else {
			validate = true;
		}

		return validate;
	}

	public void changePassword() {
		// The task dismisses this dialog when the request returns.
		Dialog loadingDialog = AppHelper.showLoading(this, "修改中", true);
		ChangePasswordTask task = new ChangePasswordTask(this, loadingDialog,
				loadingDialog);
		task.execute();
	}
}
