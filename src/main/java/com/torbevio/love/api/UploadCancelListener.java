/*
 * Shows a toast when the upload dialog is canceled. It keeps the owner but does not touch the
 * running UploadTask.
 */
package com.torbevio.love.api;

import android.content.DialogInterface;

import com.torbevio.love.common.util.AppHelper;

class UploadCancelListener implements DialogInterface.OnCancelListener {
	final PhotoUploader owner;

	UploadCancelListener(PhotoUploader owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AppHelper.showToast("图片上传中止");
	}
}
