/*
 * Registers a caller-supplied broadcast receiver for the IM message-received action at a chosen
 * priority. The class's own onReceive does nothing.
 */
package com.torvaren.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.torvaren.chat.message.IMInterface;

/**
 * Receiver without handling of its own; registerMessageReceiver registers
 * a given receiver for received messages.
 */
public class Imreceive extends BroadcastReceiver {
	private static final String TAG = Imreceive.class.getSimpleName();

	public static final String MESSAGE_RECEIVED_ACTION = IMInterface.ACTION_MESSAGE_RECEIVED;

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public static void registerMessageReceiver(Context context,
			BroadcastReceiver ir, int rank) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		// For ordered broadcasts, receivers with a higher priority get the intent first.
		filter.setPriority(rank);
		// API 33 and above take an export flag. RECEIVER_NOT_EXPORTED keeps broadcasts from other
		// apps away from the receiver, and older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(ir, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(ir, filter);
		}
	}

}
