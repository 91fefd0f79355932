/*
 * Closes the search screen through finish() without starting a search.
 */
package com.torbevio.love.module.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	BackClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
