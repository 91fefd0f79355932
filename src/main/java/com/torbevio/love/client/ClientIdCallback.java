/*
 * Links registration to reporting: when a client id arrives, it is stored in ClientManager's
 * static field and then submitted with the saved type, and the isNewClientId flag is not used.
 */
package com.torbevio.love.client;

import android.content.Context;

final class ClientIdCallback implements ClientIdListener {

	final Context context;
	final int type;

	@Override
	public void onClientIdReceived(String clientId, boolean isNewClientId) {
		ClientManager.clientId=clientId;
		ClientManager.sendClientInfo(context,clientId,type);
	}

	ClientIdCallback(Context context, int type) {
		this.context = context;
		this.type = type;
	}
}
