/*
 * Shows a standalone grid of six entries, each opening another screen through its own listener
 * class, and each listener stores the intent it starts in lastIntent. The user_id extra is read
 * once into userId with a default of 0, and the help entry passes it on.
 */
package com.torbevio.love.container.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.view.ActivityBase;

public class ActivitySquare extends ActivityBase {
	private static final String TAG = ActivitySquare.class.getSimpleName();
	int userId;
	/**
	 * Every click overwrites it, so it holds only the most recently started intent.
	 */
	Intent lastIntent;
	private View charmMallLayout, heartLayout, 
					taskLayout, helpLayout,
					 searchLayout, settingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.container_main_activity_square);
		userId = getIntent().getIntExtra("user_id", 0);
		
		charmMallLayout = findViewById(R.id.layout_charm_mall);
		charmMallLayout.setOnClickListener(new SquareShopClickListener(this));

		heartLayout = findViewById(R.id.layout_heart);
		heartLayout.setOnClickListener(new SquareHeartClickListener(this));

		taskLayout = findViewById(R.id.layout_task);
		taskLayout.setOnClickListener(new SquareTaskClickListener(this));

		helpLayout = findViewById(R.id.layout_help);
		helpLayout.setOnClickListener(new SquareHelpClickListener(this));

		searchLayout = findViewById(R.id.layout_search);
		searchLayout.setOnClickListener(new SquareSearchClickListener(this));

		settingLayout = findViewById(R.id.layout_setting);
		settingLayout.setOnClickListener(new SquareSettingClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The view references are dropped before super.onDestroy so this activity no longer holds
		// them.
		charmMallLayout = null;
		heartLayout = null;

		taskLayout = null;
		helpLayout = null;

		searchLayout = null;
		settingLayout = null;

		super.onDestroy();
	}


}
