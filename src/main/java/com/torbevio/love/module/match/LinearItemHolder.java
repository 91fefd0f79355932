/*
 * Caches the views of one equal-width grid row, indexed 0 to 2 by column, so a recycled row skips
 * lookups; GlamourGridAdapter.createRowView fills it.
 */
package com.torbevio.love.module.match;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LinearItemHolder {
	final  GlamourListFragment fragment;
	LinearItemHolder(GlamourListFragment fragment) {
		// Each array has three slots, the most people a row holds, and stays empty until the
		// adapter fills it.
		boxes = new LinearLayout[3];
		icons = new ImageView[3];
		vipBadges = new ImageView[3];
		rankViews = new TextView[3];
		profileViews = new TextView[3];
		glamourViews = new TextView[3];
		this.fragment = fragment;
	}

	public LinearLayout[] boxes;
	public ImageView[] icons;
	public ImageView[] vipBadges;
	public TextView[] rankViews;
	public TextView[] profileViews;
	public TextView[] glamourViews;
}
