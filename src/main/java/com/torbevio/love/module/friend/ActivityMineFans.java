/*
 * Shows the current user's fans as a standalone screen. onCreate inflates the layout, records an
 * analytics event and makes the go_back view finish the activity. On a fresh start it places a
 * FansFragment into the mine_fans container.
 */
package com.torbevio.love.module.friend;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.ActivityBase;

public class ActivityMineFans extends ActivityBase {
	private static final String TAG = ActivityMineFans.class.getSimpleName();
	private FansFragment fansFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.log(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_friend_activity_mine_fans);
		MobclickAgent.onEvent(this, "ActivityMineFans");

		findViewById(R.id.go_back).setOnClickListener(new MineFansBackListener(this));

		// After recreation the fragment manager restores the fragment added earlier, so adding it
		// again would stack a second list; in that case fansFragment stays unassigned.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			fansFragment = new FansFragment();
			transaction.add(R.id.mine_fans, fansFragment);
			transaction.commit();
		}
		Logger.log(TAG, "onCreate end");
	}
}
