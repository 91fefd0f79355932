/*
 * Contract for a message connection: check its state, start it, stop it and send data.
 */
package com.torvaren.chat.message;

public interface IMessageServer {
	
    boolean isConnected();

    void startServer();

    void stopServer();

    void sendMessage(Object data);
}
