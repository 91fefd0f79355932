/*
 * Opens the wealth screens from the given activity with explicit intents: ActivityMineVip for VIP
 * and ActivityBeans for beans. The pay handlers also use its TAG as their log tag.
 */
package com.torbevio.love.pay;

import android.app.Activity;
import android.content.Intent;

import com.torbevio.love.module.wealth.ActivityBeans;
import com.torbevio.love.module.wealth.ActivityMineVip;

import java.util.ArrayList;

public class PayNavigator {
	static final String TAG = PayNavigator.class.getSimpleName();
	private static final ArrayList pendingList = new ArrayList();

	public static void openVipPage(Activity activity) {
		Intent intent = new Intent(activity, ActivityMineVip.class);
		activity.startActivity(intent);
	}

	public static void openBeansPage(Activity activity) {
		Intent intent = new Intent(activity, ActivityBeans.class);
		activity.startActivity(intent);
	}

}
