/*
 * Follows page changes inside the mine tab: each selection logs the page and toggles
 * beautifyButton, and each unselection only logs.
 */
package com.torbevio.love.container.main;

import android.view.View;

import com.torbevio.common.PageFragment;
import com.torbevio.common.TabPageChangeListener;
import com.torbevio.love.common.util.Logger;

class MainTabPageListener extends TabPageChangeListener {

	final MineTabFragment owner;

	MainTabPageListener(MineTabFragment owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public void onTabSelected(int index) {
		// index goes straight into owner.fragments, so it must be a valid page position of the
		// mine tab.
		PageFragment f = owner.fragments[index];
		Logger.d(MineTabFragment.TAG, "" + f);
		// beautifyButton shows only on tab 0. INVISIBLE keeps its layout space on the other
		// tabs.
		if (index == 0) {
			owner.beautifyButton.setVisibility(View.VISIBLE);
		} else {
			owner.beautifyButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onTabUnselected(int index) {
		PageFragment f = owner.fragments[index];
		Logger.d(MineTabFragment.TAG, "" + f);
	}

}
