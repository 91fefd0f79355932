/*
 * Holds the chat module's static settings and the application Context that the other classes read.
 * startIMService stores the Context and starts MessageServer, and stopIMService stops it and then
 * the shared MessageMinaServer. sendBoradCase uses the stored Context to broadcast a message
 * inside this app, so startIMService or stopIMService must run first; otherwise mContext is null
 * and the broadcast throws.
 */
package com.torvaren.chat.message;

import android.content.Context;
import android.content.Intent;

import com.torvaren.chat.model.LogUtil;
import com.torvaren.chat.model.LogUtil.LOG_ENUM;

public class IMInterface {

	private static Context mContext;

	private static Intent msgIntent;

	public static int userId;

	public static String ACTION_MESSAGE_RECEIVED = "com.torvaren.chat";

	public static String EXTRA_EXTRA = "com.torvaren.chat.EXTRA_EXTRA";

	public static String KEY_TITLE = "com.torvaren.chat.TITLE";

	public static String KEY_MESSAGE = "com.torvaren.chat.MESSAGE";

	public static String CONTENT_TYPE = "com.torvaren.chat.CONTENT_TYPE";

	/**
	 * Read from the system property "love.imHost", or an empty string if it is unset; setServerUrl
	 * replaces it at runtime.
	 */
	public static String SERVER_URL = System.getProperty("love.imHost", "");

	/**
	 * Integer.getInteger gives 80 when "love.imPort" is missing or is not a valid integer.
	 */
	public static int SERVER_PORT = Integer.getInteger("love.imPort", 80);
	
	public static boolean LOG_SWITDH = true;
	
    public static Context getApplicationContext(){
    	return mContext;
    }

	public static void setServerUrl(String url) {
		SERVER_URL = url;
	}

	public static void setServerPort(int port) {
		SERVER_PORT = port;
	}

	public static void setUserId(int id) {
		userId = id;
	}
	
	public static void setDev(){
		LOG_SWITDH = true;
	}

	public static void startIMService(Context ctx) {
		mContext = ctx;
		msgIntent = new Intent(mContext, MessageServer.class);
		mContext.startService(msgIntent);
	}

	/**
	 * Stops the service started by startIMService, then the shared MessageMinaServer connection.
	 * Safe to call when the service was never started.
	 */
	public static void stopIMService(Context ctx) {
		mContext = ctx;
		mContext.stopService(new Intent(mContext, MessageServer.class));
		MessageMinaServer msgServer = MessageMinaServer.getInstance(mContext);
		msgServer.stopServer();
	}

	public static void sendBoradCase(String msg, String trades) {
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		// Limiting the broadcast to this app's package keeps other apps' receivers from getting
		// it.
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(KEY_MESSAGE, msg);
		intent.putExtra(EXTRA_EXTRA, trades);
		// The content type is always sent as an empty string.
		intent.putExtra(CONTENT_TYPE, "");
		LogUtil.log(LOG_ENUM.ERROR, "intent JSon is :["
				+ intent.getExtras().toString() + "]");
		mContext.sendBroadcast(intent);
	}

}
