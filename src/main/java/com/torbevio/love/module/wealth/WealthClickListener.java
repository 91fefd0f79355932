/*
 * One click handler shared by the four tiles of WealthFragment, choosing the screen to open by the
 * clicked view's id; views with any other id are ignored.
 */
package com.torbevio.love.module.wealth;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.module.shop.ActivityShop;

class WealthClickListener implements android.view.View.OnClickListener {
	final WealthFragment fragment;

	WealthClickListener(WealthFragment wealthFragment) {
		this.fragment = wealthFragment;

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_vip:
			// Uses the context that WealthFragment.createView stores before it creates this
			// listener, so the field is set by the time a tap arrives.
			Intent vipIntent = new Intent(fragment.context, ActivityMineVip.class);
			fragment.startActivity(vipIntent);
			break;
		case R.id.layout_bean:
			Intent beanIntent = new Intent(fragment.context,
					ActivityBeans.class);
			fragment.startActivity(beanIntent);
			break;
		case R.id.layout_glamour:
			Intent glamourIntent = new Intent(fragment.context, 
					ActivityShop.class);
			fragment.startActivity(glamourIntent);
			break;
		// The gold tile opens the same ActivityShop as the glamour tile, with no extras on either
		// intent.
		case R.id.layout_gold:
			Intent goldIntent = new Intent(fragment.context,
					ActivityShop.class);
			fragment.startActivity(goldIntent);
			break;
			default:break;			
		}
	}
}
