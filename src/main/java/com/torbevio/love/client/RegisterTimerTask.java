/*
 * Timer task that calls ClientRegistrar.registerClient on each tick of the registration timer, on
 * the Timer's background thread.
 */
package com.torbevio.love.client;

import java.util.TimerTask;

class RegisterTimerTask extends TimerTask {

	final ClientRegistrar registrar;

	RegisterTimerTask(ClientRegistrar registrar) {
		this.registrar = registrar;
	}

	@Override
	public void run() {
		this.registrar.registerClient();
	}

}
