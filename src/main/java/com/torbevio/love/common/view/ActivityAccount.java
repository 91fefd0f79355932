/*
 * Shows the signed-in user's phone, email and QQ accounts and user id, taken from the application
 * session, and passes each button's clicks to a listener built with this activity. An intent extra
 * can move focus to the phone or QQ field. checkEmail, checkPhone and checkQq each test one string
 * with StringUtil and show a toast at the first failed test. bindAccount shows a loading dialog
 * and runs a BindAccountTask with the account, the type and that dialog.
 */
package com.torbevio.love.common.view;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.data.model.UserProfile;

public class ActivityAccount extends ActivityBase {

	EditText phoneAccountInput;
	EditText emailAccountInput;
	EditText qqAccountInput;
	UserProfile userInfo;
	private View goBackView;
	private TextView phoneButton;
	private TextView emailButton;
	private TextView qqButton;
	private TextView accountUserIdView;
	private AsyncTask bindTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		bindTask = null;
		super.onCreate(savedInstanceState);	
		// The session is read before the views exist, and its fields are dereferenced below, so it
		// must be non-null by the time this screen is created.
		userInfo = LoveApplication.getInstance().getSession();
		setContentView(R.layout.activity_account);
		MobclickAgent.onEvent(this, "ActivityAccount");
		goBackView = findViewById(R.id.go_back);
		accountUserIdView = (TextView)findViewById(R.id.account_user_id);
		emailButton = (TextView)findViewById(R.id.email_button);
		phoneButton = (TextView)findViewById(R.id.phone_button);
		qqButton = (TextView)findViewById(R.id.qq_button);
		emailAccountInput = (EditText)findViewById(R.id.email_account);
		phoneAccountInput = (EditText)findViewById(R.id.phone_account);
		qqAccountInput = (EditText)findViewById(R.id.qq_account);
		phoneAccountInput.setText(userInfo.phone);
		emailAccountInput.setText(userInfo.email);
		qqAccountInput.setText(userInfo.qq);
		// Concatenating with "" yields a String, so the text overload of setText is used whatever
		// the type of userId.
		accountUserIdView.setText(userInfo.userId+"");
		// A "mutual_type" of 1 focuses the phone field and 2 the QQ field. A missing extra reads
		// as 0, which, like any other value, leaves focus where the layout puts it.
		int type = getIntent().getIntExtra("mutual_type", 0);
		switch (type) {
		case 1:
			// Both focusable flags are set first because requestFocus does nothing on a view that
			// cannot take focus, and in touch mode that also needs focusableInTouchMode.
			phoneAccountInput.setFocusable(true);
			phoneAccountInput.setFocusableInTouchMode(true);
			phoneAccountInput.requestFocus();
			break;
		case 2:
			qqAccountInput.setFocusable(true);
			qqAccountInput.setFocusableInTouchMode(true);
			qqAccountInput.requestFocus();
			break;
		default:
			break;
		}
		goBackView.setOnClickListener(new AccountClickListener(this));
		emailButton.setOnClickListener(new AccountSubmitClickListener(this));
		phoneButton.setOnClickListener(new AccountBindPhoneClickListener(this));
		qqButton.setOnClickListener(new AccountBindEmailClickListener(this));
	}
	
	/**
	 * The emptiness test runs first, so the format message only appears for non-empty input. It
	 * returns true only when both tests pass.
	 */
	public boolean checkEmail(String account) {
		if(StringUtil.isEmpty(account)) {
			AppHelper.showToast("邮箱不能为空，请输入！ "); 
			return false;
		}
		if(!StringUtil.isEmail(account)) {
			AppHelper.showToast("邮箱格式不正确，请重新输入！ ");
			return false;
		}
		return true;
	}
	
	/**
	 * Same two-step order as checkEmail: an empty string fails before the phone-format test runs.
	 */
	public boolean checkPhone(String account) {
		if(StringUtil.isEmpty(account)) {
			AppHelper.showToast("手机号不能为空，请输入！ "); 
			return false;
		}
		if(!StringUtil.isPhone(account)) {
			AppHelper.showToast("手机号格式不正确，请重新输入！ ");
			return false;
		}
		return true;
	}
	
	public boolean checkQq(String account) {
		if(StringUtil.isEmpty(account)) {
			AppHelper.showToast("QQ号不能为空，请输入！ "); 
			return false;
		}
		if(!StringUtil.isQq(account)) {
			AppHelper.showToast("QQ号不正确，请重新输入！ ");
			return false;
		}
		return true;
	}
	
	/**
	 * The account and Type are passed through unchanged. No check runs here, so callers validate
	 * first, for example with checkPhone.
	 */
	public void bindAccount(String account,int Type) {
		Dialog loadingDlg =  AppHelper.showLoading(this, "绑定中", true);	
		BindAccountTask task = new BindAccountTask(this,loadingDlg,account,Type, loadingDlg);
		task.execute(new Void[] {});
	}

}
