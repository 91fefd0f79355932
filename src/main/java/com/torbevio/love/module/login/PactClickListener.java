/*
 * Opens ActivityPact from the registration dialog's activity when the pact text is tapped. The
 * registration dialog stays as it is.
 */
package com.torbevio.love.module.login;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.torbevio.love.common.view.ActivityPact;

class PactClickListener implements OnClickListener {
	final RegisterDialog dialog;
	
	PactClickListener(RegisterDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.activity, ActivityPact.class);
		dialog.activity.startActivity(intent);
	}
}
