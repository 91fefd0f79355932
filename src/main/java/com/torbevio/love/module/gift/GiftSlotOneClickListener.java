/*
 * Click handler for a gift row's second slot (index 1): it opens the home page of that entry's
 * user, using the adapter's context.
 */
package com.torbevio.love.module.gift;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.IndexPersonGift;

class GiftSlotOneClickListener implements View.OnClickListener {
	
	final PersonGiftRowAdapter owner;
	/**
	 * The row's shared gift array; it must hold at least two entries when a click arrives.
	 */
	final IndexPersonGift[] gifts;

	GiftSlotOneClickListener(PersonGiftRowAdapter owner, IndexPersonGift[] gifts) {
		super();
		this.owner = owner;
		this.gifts = gifts;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openPersonHome(owner.context, gifts[1].userId);
	}

}
