/*
 * Starts the shared chat connection on each start command and stops it when the service is
 * destroyed; the service cannot be bound.
 */
package com.torvaren.chat.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the chat connection (MessageMinaServer) open while the service runs.
 */
public class MessageServer extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MessageMinaServer.getInstance(this).startServer();
		// Asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		MessageMinaServer.getInstance(this).stopServer();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
