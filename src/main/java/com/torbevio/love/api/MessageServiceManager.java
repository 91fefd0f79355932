/*
 * Starts and stops the background MessageService through a lazily created singleton bound to the
 * application context. start sets the push alias from the profile, starts the service with the
 * given extras and keeps its intent. stop undoes both only after a start, so repeated stops do
 * nothing. reset releases the location helper and drops the instance, so the next getInstance
 * builds a fresh manager.
 */
package com.torbevio.love.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.message.MessageService;

public class MessageServiceManager {

	private static MessageServiceManager instance = null;
	private Context context;
	private Intent intent;
	private boolean running = false;

	public static MessageServiceManager getInstance() {
		if (instance == null) {
			instance = new MessageServiceManager();
		}
		return instance;
	}

	private MessageServiceManager() {

		context = LoveApplication.getInstance().getApplicationContext();
	}

	public static void reset() {
		LocationHelper.getInstance().release();
		instance = null;
	}

	public void start(UserProfile myProfile, Bundle extras) {

		PushAliasHelper.setPushAlias(myProfile);

		startService(extras);
		running = true;
	}

	public void stop() {
		if (running) {
			stopService();
			PushAliasHelper.stopImService();
			
			running = false;
		}
	}

	private void startService(Bundle extras) {
		intent = new Intent(context, MessageService.class);
		intent.putExtras(extras);
		context.startService(intent);
	}

	private void stopService() {
		// The intent exists only after startService has run at least once.
		if (intent != null) {
			context.stopService(intent);
		}
	}

}
