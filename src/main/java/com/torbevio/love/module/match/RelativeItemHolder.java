/*
 * Caches the views of the top row's one big and two small boxes, indexed 0 to 2 by column;
 * GlamourGridAdapter.createTopRowView fills it.
 */
package com.torbevio.love.module.match;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RelativeItemHolder {
	final  GlamourListFragment fragment;
	RelativeItemHolder(GlamourListFragment fragment) {
		// Each array has three slots, one per box, and stays empty until the adapter fills it.
		boxes = new RelativeLayout[3];
		icons = new ImageView[3];
		vipBadges = new ImageView[3];
		rankViews = new TextView[3];
		profileViews = new TextView[3];
		glamourViews = new TextView[3];
		this.fragment = fragment;

	}

	public RelativeLayout[] boxes;
	public ImageView[] icons;
	public ImageView[] vipBadges;
	public TextView[] rankViews;
	public TextView[] profileViews;
	public TextView[] glamourViews;
}
