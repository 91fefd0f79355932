/*
 * Android service that hosts the message manager. It registers ReceiverNetwork for connectivity
 * changes while it exists, starts the MessageManager singleton from each start intent using the
 * current profile and two login flags, and stops it in onDestroy.
 */
package com.torbevio.love.message;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.IndexMineApi;

/**
 * 后台消息服务
 * 
 */
public class MessageService extends Service {
	private final static String TAG = MessageService.class.getSimpleName();

	private IBinder binder;

	private ReceiverNetwork receiver;

	public MessageService() {
		binder = new MessageBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.verbose(TAG, "onCreate");
		registerNetworkReceiver();
	}

	@Override
	public void onDestroy() {
		Logger.verbose(TAG, "onDestroy");
		unregisterNetworkReceiver();
		stopManager();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		Logger.verbose(TAG, "onStartCommand");
		if (intent == null) {
			Logger.warn(TAG,
					"onStartCommand, intent is null, flags=" + flags
							+ ", startId=" + startId);
		} else {
			handleIntent(intent);
		}
		// START_STICKY lets the system restart the service after it is killed and deliver a null
		// intent, which is why the null case only logs.
		return START_STICKY;
	}

	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.verbose(TAG, "onStart");
	}

	private void handleIntent(Intent intent) {
		// Both flags default to true when the extra is absent, so a bare start intent is treated
		// as a new user's first login of the day.
		boolean isNewUser = intent.getBooleanExtra("newuser", true);
		boolean isTodayFirstLogin = intent.getBooleanExtra(
				"today_first_login", true);

		MessageManager.getInstance(this).start(IndexMineApi.getIndexMine(),
				isNewUser, isTodayFirstLogin);
	}

	private void stopManager() {
		MessageManager.getInstance(this).stop();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.verbose(TAG, "onBind");
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.verbose(TAG, "onUnbind");
		// Returning true asks the system to call onRebind for later binds.
		return true;
	}

	private void registerNetworkReceiver() {
		receiver = new ReceiverNetwork();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(receiver, filter);
	}

	private void unregisterNetworkReceiver() {
		unregisterReceiver(receiver);
	}
}
