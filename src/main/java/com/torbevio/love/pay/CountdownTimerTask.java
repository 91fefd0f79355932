/*
 * Runs on the Timer thread and only posts message 0 to the countdown's handler, so tick and its
 * view updates run on the handler's thread.
 */
package com.torbevio.love.pay;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final AutoPayCountdown countdown;

	@Override
	public void run() {
		countdown.handler.sendEmptyMessage(0);
	}

	CountdownTimerTask(AutoPayCountdown countdown) {
		this.countdown = countdown;
	}

}
