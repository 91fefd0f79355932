package com.torbevio.love.common.thirdparty;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a message prepared by JPushReceiver.sendTestMessage as the ordered message broadcast.
 */
class TestMessageRunnable implements Runnable {
	final Context context;
	final Intent message;

	TestMessageRunnable(Context context, Intent message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		context.sendOrderedBroadcast(message, null);
	}
}
