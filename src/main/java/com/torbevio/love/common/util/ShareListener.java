/*
 * Receives the result of a social share and, on success, starts ShareTask. ShareTask records the
 * share mission, fetches the gold info and shows a success or failure toast.
 */
package com.torbevio.love.common.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

 class ShareListener implements SnsPostListener {
	final ShareUtil util;

	 ShareListener(ShareUtil shareUtil) {
		util = shareUtil;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		// Starts ShareTask only when the share succeeded.
		if (eCode == StatusCode.ST_CODE_SUCCESSED) {
			new ShareTask(ShareListener.this).execute();
		}
	}

}
