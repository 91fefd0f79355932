/*
 * Hosts the app's five bottom tabs in a ViewPager that cannot be swiped, so pages change only
 * through the tab indicator, and keeps a static reference to the live instance for other screens.
 * onCreate builds the pager, starts the location and message services and registers a push
 * receiver. It also starts a chain of callbacks: the dismiss callback given to runRequest loads a
 * scratch card, its completion may show the free-portrait dialog, and that dialog's OK button
 * opens the photo popup. onResume re-reads the session user and acts on the current intent's
 * "type" extra, and onDestroy undoes the registrations and clears shared caches.
 */
package com.torbevio.love.container.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

import com.viewpagerindicator.TabLayoutPageIndicator;
import com.torbevio.common.PageFragment;
import com.torbevio.common.TabPagerAdapter;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.LocationHelper;
import com.torbevio.love.api.MessageServiceManager;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskManager;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.common.view.SelectPhotoPopup;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.gift.ActivityPersonGiftList;
import com.torbevio.love.module.mutual.ActivityChat;
import com.torbevio.love.module.mutual.ActivityMessageSystemPage;
import com.torbevio.love.module.mutual.ActivityMineLoveProfess;

import java.util.List;

public class ActivityMain extends ActivityBase {

	static final String TAG = ActivityMain.class.getSimpleName();

	/**
	 * The three arrays are matched by index, and position 2 is the message tab that
	 * updateMessageBadge, handleIntentType and MainPageChangeListener address by that number.
	 */
	protected String[] titles = { "首页", "魅力榜", "消息", "我", "广场" };
	protected int[] tabIcons = { R.drawable.footer_nav_home, R.drawable.footer_nav_glamour, R.drawable.footer_nav_message,
			R.drawable.footer_nav_mine, R.drawable.footer_nav_square };
	protected PageFragment[] tabFragments = { new HomeTabFragment(), new GlamourTabFragment(), new MessageTabFragment(),
			new MineTabFragment(), new SquareTabFragment() };

	protected UserProfile user;
	/**
	 * Set in onCreate and onResume and cleared in onDestroy; the static helpers below reach the
	 * running activity through it.
	 */
	public static ActivityMain instance;

	/**
	 * Non-null only from showPortraitPopup until the first upload callback, and while it is set it
	 * receives every activity result.
	 */
	SelectPhotoPopup portraitPopup;
	ImageLoaderHelper portraitSelector;

	private int layoutId = R.layout.container_main_activity_main;

	private ViewPager viewPager;
	private TabLayoutPageIndicator pageIndicator;
	private TabPagerAdapter tabAdapter;
	private PushMessageReceiver pushReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableConfirmExit();
		// user has to be set before handleIntentType and showFreeIconDialog read it.
		loadUser();
		setContentView(layoutId);

		viewPager = (ViewPager) findViewById(R.id.pager);
		pageIndicator = (TabLayoutPageIndicator) findViewById(R.id.indicator);

		// Consuming every touch stops the pager from swiping; tabs switch through pageIndicator
		// instead.
		viewPager.setOnTouchListener(new MainTouchBlocker(this));
		// With five fragments the limit is 4, so every tab page stays created while another one is
		// shown.
		viewPager.setOffscreenPageLimit(tabFragments.length - 1);

		tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, titles, tabIcons, tabFragments, R.layout.container_main_tabview_footer,
				R.drawable.footer_nav_line, null);

		viewPager.setAdapter(tabAdapter);

		viewPager.setCurrentItem(0);

		pageIndicator.setViewPager(viewPager);

		ActivityMain.instance = this;
		LocationHelper.getInstance().submitLocation();

		// 启动消息服务
		MessageServiceManager.getInstance().start(LoveApplication.getInstance().getSession(), getIntent().getExtras());

		AppHelper.runRequest(this, false, new MainScratchStartHandler(this));

		pageIndicator.setOnPageChangeListener(new MainPageChangeListener(this));

		registerPushReceiver();

		ActivityMain.updateMessageBadge();

	}

	public void registerPushReceiver() {
		pushReceiver = new PushMessageReceiver(this);
		JPushReceiver.registerReceiver(this, pushReceiver, -1000);
	}

	public void unregisterPushReceiver() {
		unregisterReceiver(pushReceiver);
	}

	/**
	 * Shows the red point on tab 2 when the total message count is above zero and hides it
	 * otherwise; with no live instance it does nothing.
	 */
	public static void updateMessageBadge() {
		if (isInstanceAlive()) {
			int badge = IndexMineApi.countAllMessages();

			if (badge > 0) {
				instance.pageIndicator.showTabRedPoint(2);
			} else {
				instance.pageIndicator.hideTabRedPoint(2);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that the onResume that follows handles the new intent's "type" extra.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any open chat screen is finished whenever this activity returns to the front.
		if (ActivityChat.isAlive()) {
			ActivityChat.finishIfAlive();
		}

		loadUser();
		instance = this;
		handleIntentType();

	}

	public void loadUser() {
		user = LoveApplication.getInstance().getSession();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Logger.d(TAG, "onDestroy");
		// Clearing the static reference first makes updateMessageBadge and finishInstance do
		// nothing during and after teardown.
		ActivityMain.instance = null;
		AsyncTaskManager.destroy();
		unregisterPushReceiver();
		MessageServiceManager.reset();
		PersonCache.getInstance().clear();
		IndexMineApi.clearIndexMine();
		super.onDestroy();
	}

	public static boolean isInstanceAlive() {
		return instance != null;
	}

	public static void finishInstance() {
		if (ActivityMain.instance != null) {
			instance.finish();
		}
	}

	final void showFreeIconDialog() {
		Logger.log(TAG, "checkPersonIcon()");

		// The dialog is offered only when both the portrait URL and the pending portrait URL are
		// empty; if either is set, the method returns at once.
		if (!TextUtils.isEmpty(user.headUrl) || !TextUtils.isEmpty(user.preHeadUrl)) {
			return;
		}
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.view_person_freeicon);
		ImageView dialogCloseView = (ImageView) dialog.findViewById(R.id.dialog_close);
		Button closeBtn = (Button) dialog.findViewById(R.id.btn_ok);

		View.OnClickListener listener = new FreeIconDialogListener(this, dialog);
		dialogCloseView.setOnClickListener(listener);
		closeBtn.setOnClickListener(listener);

		LayoutParams params = dialog.getWindow().getAttributes();
		AppHelper.fitWindowHeight(this, params);

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();

	}

	final void showPortraitPopup() {
		Logger.log(TAG, "showPortrait()");
		portraitSelector = new ImageLoaderHelper(this);
		portraitPopup = new SelectPhotoPopup(this, 0, new PortraitResultHandler(this));
		portraitPopup.showAtLocation((View) findViewById(R.id.container_main_activity_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.d(TAG, this + ", onActivityResult");
		// While a portrait popup is pending it gets the result instead of the base class;
		// PortraitResultHandler clears the field once the upload starts, and from then on results
		// go to super.
		if (portraitPopup != null) {
			portraitPopup.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Acts once on the "type" extra and then clears the intent, so later onResume calls do not
	 * repeat it. For example, type 0 selects the message tab and its first inner page, and type 1
	 * opens the current user's gift list. An unknown type, or the default -1, matches no case but
	 * still clears the intent.
	 */
	private void handleIntentType() {
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("type")) {
			int type = intent.getIntExtra("type", -1);
			intent.getIntExtra("user_id", 0);
			switch (type) {
			case -1000:
				Intent msgIntent2 = new Intent(this, ActivityMessageSystemPage.class);
				msgIntent2.putExtra("mutual_type", type);
				startActivity(msgIntent2);
				break;

			case 0: {
				pageIndicator.setCurrentItem(2);
				((MessageTabFragment) tabFragments[2]).setCurrentItem(0);
			}
				break;
			case 1:
				Intent msgIntent = new Intent(this, ActivityPersonGiftList.class);
				msgIntent.putExtra("user_id", user.userId);
				startActivity(msgIntent);
				break;
			case 2:
				Intent msgIntent3 = new Intent(this, ActivityMineLoveProfess.class);

				startActivity(msgIntent3);
				break;
			}
			setIntent(null);
		}
	}

	@Override
	public void handleBackPress() {
		// Checks each top-level PageFragment and its child PageFragments. If any of them reports
		// isLazyLoad, the loop stops and the default back handling is skipped; otherwise
		// super.handleBackPress runs.
		List<Fragment> childs = getSupportFragmentManager().getFragments();
		boolean noChildFragment = false;
		for (Fragment child : childs) {
			if (child instanceof PageFragment) {
				noChildFragment = noChildFragment || ((PageFragment) child).isLazyLoad();

				List<Fragment> grandChilds = child.getChildFragmentManager().getFragments();
				if (grandChilds != null) {
					for (Fragment grandChile : grandChilds) {
						if (grandChile instanceof PageFragment) {
							noChildFragment = noChildFragment || ((PageFragment) grandChile).isLazyLoad();
						}
					}
				}

				if (noChildFragment) {
					break;
				}
			}
		}
		if (!noChildFragment) {
			super.handleBackPress();
		}
	}

}
