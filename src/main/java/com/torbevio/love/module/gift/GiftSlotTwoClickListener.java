/*
 * Click handler for a gift row's third slot (index 2): it opens the home page of that entry's
 * user, using the adapter's context.
 */
package com.torbevio.love.module.gift;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.IndexPersonGift;

class GiftSlotTwoClickListener implements View.OnClickListener {
	
	final PersonGiftRowAdapter owner;
	/**
	 * The row's shared gift array; it must hold at least three entries when a click arrives.
	 */
	final IndexPersonGift[] gifts;

	GiftSlotTwoClickListener(PersonGiftRowAdapter owner, IndexPersonGift[] gifts) {
		super();
		this.owner = owner;
		this.gifts = gifts;
	}

	@Override
	public void onClick(View v) {
		AppHelper.openPersonHome(owner.context, gifts[2].userId);
	}

}
