/*
 * Runs one photo upload for a PhotoUploader. The background step posts the capture file with the
 * stored user id and session key. The result step dismisses the dialog, parses the JSON reply and
 * shows a success toast that depends on the upload type, or a failure toast. On success, parsing
 * also updates the gold count for head photos and calls the owner's callback before the toast.
 */
package com.torbevio.love.api;

import android.app.Dialog;

import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UploadTask extends ContainerAsyncTask<Void, Void, Void> {
	final PhotoUploader owner;
	final Dialog dialog;

	UploadTask(PhotoUploader owner, Object container, Dialog dialog) {
		super(container);
		this.owner = owner;
		this.dialog = dialog;
	}

	private String result;
	/**
	 * Filled by parseUploadResult, which showUploadResult runs before checking this flag.
	 */
	private int headMissionFlag;

	@Override
	protected Void doInBackground(Void... params) {
		return uploadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void args) {
		showUploadResult(args);
	}

	protected Void uploadInBackground(Void... params) {
		// The defaults 0 and "" are used when the preferences hold no user id or session key.
		result = owner.postMultipart(owner.getCapturePath(), GlobalPrefs.getInt("user_id", 0), GlobalPrefs.getString("session_key", ""));
		return null;
	}

	protected void showUploadResult(Void args) {
		dialog.dismiss();
		if (parseUploadResult(result) == 0) {
			if (owner.type == 0) {
				if (headMissionFlag==1) {
					AppHelper.showToast("头像上传成功喽，小秘书会尽快帮您审核\r\n获得了20个相思豆的奖励哟~~");
				} else {
					AppHelper.showToast("头像上传成功喽，小秘书会尽快帮您审核~~");
				}
				
			} else if (owner.type == 1) {
				AppHelper.showToast("生活照上传成功喽，小秘书会尽快帮您审核~~");
			}
		} else {
			AppHelper.showToast("图片上传失败");
		}
	}

	private int parseUploadResult(String data) {
		// Stays -1 when the reply is not valid JSON, including the empty string returned by a
		// failed post.
		int result = -1;
		try {
			JSONObject json = new JSONObject(data);
			// A reply without "result" reads as 0 and is treated as success.
			result = json.optInt("result");
			Logger.debug(PhotoUploader.TAG, "result = " + result);
			if (result == 0) {
				String url = json.optString("url");
				String filename = json.optString("id");
				if (owner.type == 0) {
					IndexMineApi.getIndexMine().gold = json.optInt("gold");
					headMissionFlag = json.optInt("head_mission_flag");
				}
				// Runs before the toast, with the path that compressAndUpload wrote.
				owner.callback.onUploadDone(owner.capturePath, url, filename);
			}
		} catch (JSONException e) {
			Logger.error(e);
		}
		return result;
	}
}
