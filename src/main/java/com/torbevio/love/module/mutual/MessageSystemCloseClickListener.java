/*
 * A click listener that closes its ActivityMessageSystemPage by calling finish() on it.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class MessageSystemCloseClickListener implements View.OnClickListener {

	final ActivityMessageSystemPage page;

	MessageSystemCloseClickListener(ActivityMessageSystemPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		this.page.finish();
	}

}
