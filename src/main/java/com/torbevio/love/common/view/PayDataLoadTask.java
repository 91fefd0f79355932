/*
 * Background task that calls IndexMineApi.refreshSelfInfo and reports only failures. A null result
 * shows the network error, a nonzero code shows a failure toast, and 0 shows nothing.
 */
package com.torbevio.love.common.view;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

class PayDataLoadTask extends ContainerAsyncTask<Void, Void, Integer> {
	final ActivityPay payActivity;

	PayDataLoadTask(ActivityPay payActivity, Object container) {
		super(container);
		this.payActivity = payActivity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Integer doInBackground(Void... params) {
		Integer result = loadPayState(params);
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		showLoadResult(result);
	}

	protected Integer loadPayState(Void... params) {
		return IndexMineApi.refreshSelfInfo();
	}

	protected void showLoadResult(Integer code) {
		// null is handled before the switch, because switching on a null Integer would throw.
		if (code == null) {
			AppHelper.showNetworkError();
		} else {
			switch (code) {
			case 0:
				return;
			default:
				AppHelper.showToast("更新数据失败，请稍后重试！");
			}
		}
	}
}
