/*
 * Reacts to each connectivity broadcast by reading the current connection state and passing it to
 * the MessageManager singleton, which ignores it unless the manager has been started.
 */
package com.torbevio.love.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;

public class ReceiverNetwork extends BroadcastReceiver {
	private final static String TAG = ReceiverNetwork.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.verbose(TAG, "onReceive : " + intent.getAction());
		MessageManager.getInstance(context).onNetworkChanged(
				NetworkUtil.isNetworkConnected(context));
	}
}
