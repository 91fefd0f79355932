package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Stand-in for the Umeng social-share SDK service. Its share panel is the system chooser for a
 * plain-text ACTION_SEND; eCode is 200 when the chooser opened, 40000 otherwise.
 */
public class UMSocialService {
	private final SocializeEntity entity = new SocializeEntity();
	private SnsPostListener listener;

	public void setShareContent(String content) {
		entity.shareContent = content;
	}

	public void registerListener(SnsPostListener listener) {
		this.listener = listener;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		if (listener != null) {
			listener.onStart();
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, entity.shareContent);
		int code = StatusCode.ST_CODE_SUCCESSED;
		try {
			activity.startActivity(Intent.createChooser(send, null));
		} catch (ActivityNotFoundException e) {
			code = 40000;
		}
		if (listener != null) {
			listener.onComplete(SHARE_MEDIA.GENERIC, code, entity);
		}
	}
}
