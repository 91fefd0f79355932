/*
 * Callback that receives a client id plus a flag passed in by ClientRegistrar.notifyListener.
 */
package com.torbevio.love.client;

public interface ClientIdListener {

	void onClientIdReceived(String clientId, boolean isNewClientId);
}
