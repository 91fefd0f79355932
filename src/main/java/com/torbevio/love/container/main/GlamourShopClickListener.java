/*
 * Opens the shop screen from the glamour tab, using the fragment's host activity as the intent's
 * context and starting it through the fragment.
 */
package com.torbevio.love.container.main;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.shop.ActivityShop;

class GlamourShopClickListener implements View.OnClickListener {
	
	final GlamourTabFragment fragment; 
	
	GlamourShopClickListener(GlamourTabFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent shopIntent = new Intent(fragment.getActivity(), ActivityShop.class);
		
		fragment.startActivity(shopIntent);
	}
	

}
