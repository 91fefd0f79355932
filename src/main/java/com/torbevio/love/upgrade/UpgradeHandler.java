/*
 * Applies download events to the dialog on the handler's thread. Message 0 shows the progress area
 * at 0%, 1 shows the reported percentage, and 2 sets 100% and installs the APK at the given path;
 * 3 and 4 show a network or storage toast. Cases 2 to 4 clear downloadTask so OK can start a new
 * download.
 */
package com.torbevio.love.upgrade;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.NetworkUtil;

class UpgradeHandler extends Handler {

	final UpgradeDialog dialog;

	UpgradeHandler(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dialog.progressLayout.setVisibility(View.VISIBLE);
			dialog.progressBar.setProgress(0);
			dialog.progressIndicator.setText("0%");
			break;
		case 1:
			Integer progress = (Integer) msg.obj;
			dialog.progressBar.setProgress(progress);
			dialog.progressIndicator.setText(progress + "%");
			break;
		case 2:
			dialog.downloadTask = null;
			String path = (String) msg.obj;
			dialog.progressBar.setProgress(100);
			dialog.progressIndicator.setText("100%");
			NetworkUtil.installApk(dialog.activity, path);
			break;
		case 3:
			dialog.downloadTask = null;
			AppHelper.showToast("网络异常，请稍后重试！");
			break;
		case 4:
			dialog.downloadTask = null;
			AppHelper.showToast("存储空间不足！");
			break;
		default:
			break;
		}
	}
}
