/*
 * Runs PersonApi.sendProfessVerify with the handler's pay type and turns the IntPair reply into
 * UI. A null reply shows a fixed network toast with no retry, and 0 calls onPayResult(true). 7002
 * opens a PayDialog unless the activity is finishing, and any other code shows a fixed toast.
 * Unlike the gift task, it dismisses no loading dialog and ignores the pair's second value.
 */
package com.torbevio.love.pay;

import android.app.Activity;

import com.torbevio.love.api.PersonApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.data.model.IntPair;

class SendProfessPayTask extends ContainerAsyncTask {
	final SendProfessPayHandler handler;

	@Override
	protected Object doInBackground(Object[] params) {
		return requestProfessPay((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onProfessPayResponse((IntPair) result);
	}

	protected IntPair requestProfessPay(Void... params) {
		return PersonApi.getInstance(activity).sendProfessVerify(
				handler.payType);
	}

	protected void onProfessPayResponse(IntPair response) {
		if (response == null) {
			AppHelper.showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01");
		} else {
			switch (response.first) {
			case 0:
				handler.callback.onPayResult(true);
				break;
			// not enough beans: offer the pay dialog
			case 7002:
				if (!activity.isFinishing()) {
					new PayDialog(activity, handler.callback)
							.show();
				}
				break;
			default:
				AppHelper.showToast("\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01");
				break;
			}
		}
	}

	SendProfessPayTask(SendProfessPayHandler paySubmitted, Object container,
			Activity activity) {
		super(container);
		this.handler = paySubmitted;
		this.activity = activity;
	}

	final Activity activity;
}
