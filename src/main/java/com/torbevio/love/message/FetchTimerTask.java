/*
 * Runs on the Timer thread and only posts message 1, so the config check itself runs on the
 * handler's thread.
 */
package com.torbevio.love.message;

import java.util.TimerTask;

class FetchTimerTask extends TimerTask {

	final ConfigController controller;

	FetchTimerTask(ConfigController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.handler.sendEmptyMessage(1);
	}
}
