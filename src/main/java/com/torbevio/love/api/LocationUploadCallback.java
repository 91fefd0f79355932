/*
 * Handles the reply to a position upload by clearing the helper's isUploadingLocation flag
 * whenever the upload did not succeed, so a later uploadLocation can try again.
 */
package com.torbevio.love.api;

import com.torbevio.love.common.http.HttpCallback;
import com.torbevio.love.common.util.Logger;

class LocationUploadCallback implements HttpCallback {

	final LocationHelper owner;

	LocationUploadCallback(LocationHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug(LocationHelper.TAG, "onSuccess, response = " + response);
		int result = owner.parseResult(response);
		switch (result) {
		// On success the flag stays set, so uploadLocation does nothing more until stopLocation
		// resets it.
		case 0:
			Logger.debug(LocationHelper.TAG, "上传地理位置成功");
			break;
		default:
			owner.isUploadingLocation = false;
			Logger.debug(LocationHelper.TAG, "上传地理位置失败");
			break;
		}
	}

	@Override
	public void onFailure() {
		owner.isUploadingLocation = false;
		Logger.debug(LocationHelper.TAG, "上传地理位置失败");
	}
}
