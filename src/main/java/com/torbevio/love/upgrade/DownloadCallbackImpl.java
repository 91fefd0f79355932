/*
 * Turns ApkDownloadTask's callbacks into messages for the dialog's UpgradeHandler: 0 started, 1
 * progress with an Integer, 2 completed with the file path, 3 network error, 4 storage full.
 * onStarted, onProgress and onCancelled are called from the background thread, so posting through
 * the handler moves the UI work to the handler's thread.
 */
package com.torbevio.love.upgrade;

import android.os.Message;

import com.torbevio.love.common.util.Logger;

class DownloadCallbackImpl implements DownloadCallback {

	final UpgradeDialog dialog;

	DownloadCallbackImpl(UpgradeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStarted(VersionInfo vi) {
		Logger.debug(UpgradeDialog.TAG, "onStarted");
		dialog.handler.sendEmptyMessage(0);
	}

	@Override
	public void onProgress(VersionInfo vi, int progress) {
		Logger.debug(UpgradeDialog.TAG, "onProgress, progress=" + progress);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = progress;
		dialog.handler.sendMessage(msg);
	}

	@Override
	public void onCompleted(VersionInfo vi, String path) {
		Logger.debug(UpgradeDialog.TAG, "onCompleted");
		Message msg = new Message();
		msg.what = 2;
		msg.obj = path;
		dialog.handler.sendMessage(msg);
	}

	@Override
	public void onCancelled(VersionInfo vi) {
		// Nothing is posted on cancel, so the dialog's progress views are left as they are.
		Logger.debug(UpgradeDialog.TAG, "onCancelled");
	}

	@Override
	public void onNetworkError(VersionInfo vi) {
		Logger.debug(UpgradeDialog.TAG, "onNetworkError");
		dialog.handler.sendEmptyMessage(3);
	}

	@Override
	public void onSpaceFull(VersionInfo vi) {
		Logger.debug(UpgradeDialog.TAG, "onSpaceFull");
		dialog.handler.sendEmptyMessage(4);
	}
}
