/*
 * Sends a gift charge through PersonApi.sendGift with the handler's pay type and amount, then
 * handles the IntPair reply once the loading dialog is dismissed. A null reply offers a retry
 * dialog. Code 0 reports success and stores second as the user's gold, code 7002 opens a
 * PayDialog, and any other code shows a fixed toast.
 */
package com.torbevio.love.pay;

import android.app.Activity;
import android.app.AlertDialog;

import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.data.model.IntPair;

class SendGiftPayTask extends ContainerAsyncTask {
	final SendGiftPayHandler handler;

	@Override
	protected Object doInBackground(Object[] params) {
		return requestPay((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPayResponse((IntPair) result);
	}

	protected IntPair requestPay(Void... params) {
		return PersonApi.getInstance(activity).sendGift(
				handler.payType,handler.amount);
	}

	protected void onPayResponse(IntPair response) {
		// Dismissed first on every path, so the loading dialog is never left showing above the
		// retry dialog, the PayDialog or the toast.
		handler.dismissDialog();
		if (response == null) {
			// No dialog is shown on a finishing activity; in that case the user gets no message.
			if (activity.isFinishing()) return;
			new AlertDialog.Builder(activity)
					.setMessage("\u8fd0\u529b\u4e0d\u8db3\uff0c\u672a\u9001\u8fbe")
					.setIcon(R.drawable.ic_launcher)
					.setCancelable(false)
					.setPositiveButton("\u518d\u8bd5\u4e00\u6b21",
							new RetryClickListener(this))
					.setNegativeButton("\u6325\u6cea\u653e\u5f03",
							new CancelClickListener(this)).create()
					.show();
		} else {
			switch (response.first) {
			case 0:
				handler.callback.onPayResult(true);
				// This assignment runs after the callback, so the callback still sees the previous
				// gold value.
				IndexMineApi.getIndexMine().gold = response.second;
				break;
			// not enough beans: offer the pay dialog
			case 7002:
				// Guarded the same way as the null case. The PayDialog reuses the handler's
				// callback, so its close icon reports onCancel to the same listener.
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

	SendGiftPayTask(SendGiftPayHandler paySubmitted, Object container,
			Activity activity) {
		super(container);
		this.handler = paySubmitted;
		this.activity = activity;
	}

	final Activity activity;
}
