/*
 * Handler that turns message code 0 from CountdownTimerTask into a call to AutoPayCountdown.tick
 * on its own thread; any other code is ignored.
 */
package com.torbevio.love.pay;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final AutoPayCountdown countdown;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			countdown.tick();
			break;
		}
	}

	CountdownHandler(AutoPayCountdown countdown) {
		this.countdown = countdown;
	}
}
