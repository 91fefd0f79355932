/*
 * Opens the info screen from the glamour tab, passing the view id R.id.show_glamour as the
 * help_type extra and starting the screen through the fragment.
 */
package com.torbevio.love.container.main;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.module.help.ActivityInfo;

class GlamourRankClickListener implements View.OnClickListener {

	final GlamourTabFragment fragment; 
	
	GlamourRankClickListener(GlamourTabFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ActivityInfo.class);
		intent.putExtra("help_type", R.id.show_glamour);
		fragment.startActivity(intent);

	}

}
