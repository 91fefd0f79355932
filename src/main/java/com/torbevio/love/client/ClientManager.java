/*
 * Static entry points for client identity. startRegistration connects a ClientRegistrar to a
 * ClientIdCallback, whose reply stores the id in clientId and then calls sendClientInfo.
 * sendRequest and sendClientInfo each start a new one-shot AsyncTask whose result is thrown away.
 */
package com.torbevio.love.client;

import android.content.Context;

public class ClientManager {
	private static final String TAG = ClientManager.class.getSimpleName();
	/**
	 * Stays empty until ClientIdCallback sets it, so getClientId returns an empty string before
	 * registration finishes.
	 */
	static String clientId = "";

	public static void startRegistration(Context context,int LoginLogoutType) {
		new ClientRegistrar(context, new ClientIdCallback(context,LoginLogoutType)).start();

	}
		
	public static void sendRequest(String msgId, int senderId, int page, int count, String version){
		new RequestTask(msgId,senderId, page, count, version).execute();
	}
	
	// send client information
	static void sendClientInfo(Context context,String id, int LoginLogoutType){
		new SubmitTask(context,id, LoginLogoutType).execute();
	}
	

	public static String getClientId() {
		return clientId;
	}
}
