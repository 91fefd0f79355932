/*
 * Runs a three-second countdown inside a pay dialog, and when it ends, opens the beans page and
 * dismisses the dialog. A Timer posts message 0 once a second to CountdownHandler, which calls
 * tick. This way the TextView is updated on the handler's thread and not on the timer thread.
 */
package com.torbevio.love.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevio.love.R;

import java.util.Timer;

public class AutoPayCountdown {
	Handler handler = new CountdownHandler(this);

	private Activity activity;
	private LinearLayout autoPayLayout;
	private TextView secondsText;
	private Timer timer;
	private int secondsLeft;
	private Dialog dialog;

	public AutoPayCountdown(Activity context, Dialog dialog) {
		this.activity = context;
		this.dialog = dialog;
		this.autoPayLayout = (LinearLayout) dialog
				.findViewById(R.id.layout_auto_pay);
		this.secondsText = (TextView) dialog.findViewById(R.id.auto_pay_second);
		autoPayLayout.setVisibility(View.VISIBLE);
		this.secondsLeft = 3;
		this.timer = new Timer();

	}

	public void start() {
		// The first tick comes at once and then every 1000 ms. The Timer is created in the
		// constructor and cannot be scheduled again after it is cancelled, so start works only
		// once per instance.
		timer.schedule(new CountdownTimerTask(this), 0, 1000);
	}

	public void stop() {
		timer.cancel();
	}

	// when the countdown runs out, the beans page opens on its own
	final void tick() {
		if (secondsLeft > 0) {
			// Shows the value and then lowers it: the ticks at 0, 1 and 2 s show 3, 2 and 1, and
			// the tick near 3 s finds 0 and takes the else branch.
			secondsText.setText(String.valueOf(secondsLeft--));
		} else {
			// Cancelling first stops further ticks from opening the beans page again.
			timer.cancel();
			PayNavigator.openBeansPage(activity);
			dialog.dismiss();
		}
	}
}
