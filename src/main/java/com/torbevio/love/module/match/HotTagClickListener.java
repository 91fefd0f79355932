/*
 * Binds one tag id to a button: a click highlights that tag in the fragment and reloads the
 * fragment's list with the id as loader data.
 */
package com.torbevio.love.module.match;

import android.view.View;

public class HotTagClickListener implements View.OnClickListener {
	
	final HotSearchFragment owner;

	private int tagId = 0;

	public HotTagClickListener(HotSearchFragment owner, int tagId) {
		this.owner = owner;
		this.tagId = tagId;
	}

	@Override
	public void onClick(View v) {
		owner.selectTag(tagId);
		// The id is boxed because HotSearchDataLoader casts data to Integer.
		owner.contentController.refresh(true, true, Integer.valueOf(tagId));
	}

}
