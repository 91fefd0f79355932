/*
 * List controller whose data comes from a GiftListLoader built from the same activity and context.
 */
package com.torbevio.love.module.gift;

import android.content.Context;

import com.torbevio.love.common.util.PullListController;

public class PersonGiftListAdapter extends PullListController {

	
	/**
	 * Kept after the loader is built so the adapter can reach the owning activity.
	 */
	final ActivityPersonGiftList activity;

	public PersonGiftListAdapter(ActivityPersonGiftList activity,
	                             Context context) {
		super(context, new GiftListLoader(activity, context));
		this.activity = activity;
	}

}
