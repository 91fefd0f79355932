package com.torbevio.love.common.util;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that cancels the tasks registered with it as container when it stops.
 */
public class AsyncTaskDialog extends Dialog {

	public AsyncTaskDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onStop() {
		AsyncTaskManager.getInstance().cancelTasks(this);
		super.onStop();
	}
}
