/*
 * Background request for heartbeat data whose integer result drives ActivityHeart. The flag
 * chooses the request argument (1 if true, 0 if false) and how result 0 is handled. 10001
 * refreshes the remaining times, null shows a network error, and any other code shows a failure
 * toast.
 */
package com.torbevio.love.module.heart;

import android.view.View;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;

class FetchHeartTask extends ContainerAsyncTask {

	final ActivityHeart heart;
	final boolean isAfterShake;

	FetchHeartTask(ActivityHeart heart, Object activity,
	               boolean isAfterShake) {
		super(activity);
		this.heart = heart;
		this.isAfterShake = isAfterShake;

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return requestHeart((Void[])params);
	}

	@Override
	protected void onPostExecute(Object aLong) {
		handleResult((Integer)aLong);
	}

	protected Integer requestHeart(Void... params) {
		return IndexMineApi.getHeartbeat(isAfterShake ? 1 : 0);
	}

	protected void handleResult(Integer result) {
		heart.heartTask = null;
		// A null result means no response; the view returns to the shake hint.
		if (result == null) {
			heart.showShakeHint();
			AppHelper.showNetworkError();
		} else {
			switch (result) {
				case 0:
					// False is the post-shake fetch, so the match flow finishes; true is the
					// initial load, which starts detection if times remain.
					if (!isAfterShake) {
						heart.finishHeart();
					} else {
						heart.refreshRemainTimes(true);
						heart.remainTimesText.setVisibility(View.VISIBLE);
					}
					break;
				case 10001:
					heart.refreshRemainTimes(true);
					heart.showShakeHint();
					break;
				default:
					heart.showShakeHint();
					Logger.info(ActivityHeart.TAG, "result=" + result);
					AppHelper.showToast("获取信息失败！");
					break;
			}
		}
	}
}
