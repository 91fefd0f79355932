/*
 * Runs IndexMineApi.changePassword in doInBackground, and in onPostExecute dismisses the loading
 * dialog and reports the result. On success the session user's password takes the value of its
 * newPassword, which is then passed to UserProfile and saved to the user cache.
 */
package com.torbevio.love.module.setting;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.UserInfoService;
import com.torbevio.love.data.model.UserProfile;

class ChangePasswordTask extends ContainerAsyncTask<Void, Void, Integer> {

	final ActivitySetting settingActivity;
	/**
	 * Loading dialog passed in by ActivitySetting.changePassword; it is dismissed before any
	 * result is handled.
	 */
	final Dialog activity;

	ChangePasswordTask(ActivitySetting settingActivity, Object container,
			Dialog dialog) {
		super(container);
		this.settingActivity = settingActivity;
		this.activity = dialog;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return IndexMineApi.changePassword();
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.dismiss();
		// A null result gives the network error toast. Code 0 is success. Any other code falls
		// through the switch with no message and leaves the stored password as it was.
		if (result == null) {
			AppHelper.showNetworkError();
		} else {
			switch (result) {
			case 0:
				AppHelper.showToast("密码修改成功！");
				settingActivity.user.password = settingActivity.user.newPassword;
				UserProfile.setPassword(settingActivity.user.password);
				UserInfoService.saveUserCache(settingActivity.user);
				break;
			}
		}
	}
}
