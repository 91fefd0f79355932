package com.torbevio.love.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the registrar's result to its listener on the main thread: message 1 for a stored id,
 * message 2 for a newly registered one.
 */
class RegistrationHandler extends Handler {
	final ClientRegistrar registrar;

	RegistrationHandler(ClientRegistrar registrar) {
		super(Looper.getMainLooper());
		this.registrar = registrar;
	}

	@Override
	public void handleMessage(Message msg) {
		registrar.notifyListener(msg.what == 2);
	}
}
