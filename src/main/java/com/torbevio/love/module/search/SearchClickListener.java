/*
 * Starts the search result screen with the condition as currently built on this screen.
 */
package com.torbevio.love.module.search;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.view.ActivitySearchResult;

class SearchClickListener implements View.OnClickListener {
	final ActivitySearchField activity;

	SearchClickListener(ActivitySearchField activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, ActivitySearchResult.class);
		// The condition goes under the key "cond", and the result screen must read the same key.
		// This putExtra overload needs SearchCondition to be Serializable or Parcelable.
		i.putExtra("cond", activity.condition);
		activity.startActivity(i);
	}
}
