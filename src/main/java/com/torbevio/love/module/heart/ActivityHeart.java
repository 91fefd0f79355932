/*
 * Shake-to-match screen. A shake stops detection, plays a sound and a flash animation, and runs a
 * FetchHeartTask with the flag false. onCreate runs the same task with the flag true; a result of
 * 0 or 10001 calls refreshRemainTimes(true), which starts detection and builds the avatar loader
 * only while times remain. A post-shake success goes through finishHeart, which waits until three
 * seconds after the shake before showing the first heartbeatList user or the no-match text.
 * mineData is the session profile shared with the task and click listeners.
 */
package com.torbevio.love.module.heart;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.ShakeCallback;
import com.torbevio.love.common.util.ShakeListener;
import com.torbevio.love.common.util.SoundPlayer;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

public class ActivityHeart extends AsyncTaskComponent.AsyncTaskActivity implements ShakeCallback {

	static final String TAG = ActivityHeart.class.getSimpleName();

	private ImageView flashImage;
	private RelativeLayout shakeLayout;
	private ImageView userImage;
	private RelativeLayout userLayout;
	private RelativeLayout heartButtonLayout;
	private ShakeListener shakeDetector;
	/**
	 * Session profile read for remainTimes, vip and heartbeatList here and by the click listeners.
	 */
	UserProfile mineData;
	TextView remainTimesText;
	/**
	 * Set in onPause to whether detection was running, so onResume restarts it only in that case.
	 */
	private boolean paused = false;

	private ImageLoaderHelper heartRenderer;
	private SoundPlayer soundPlayer;
	private TextView remainText;
	/**
	 * Cleared by FetchHeartTask when its result arrives.
	 */
	AsyncTask heartTask;

	private Button regetButton;
	private Button userHomeButton;
	private View backButton;

	/**
	 * Time of the shake that started the current search; finishHeart measures the three-second
	 * minimum from it.
	 */
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_heart_activity_heart);
		MobclickAgent.onEvent(this, "ActivityHeart");
		mineData = LoveApplication.getInstance().getSession();
		soundPlayer = new SoundPlayer(this);
		// Id 1 is the shake sound and id 2 the match sound, as played in startHeart and
		// showMatchFound.
		soundPlayer.loadSound(R.raw.shake_sound_male, 1);
		soundPlayer.loadSound(R.raw.shake_match, 2);

		flashImage = (ImageView) this.findViewById(R.id.heartFlash);
		shakeLayout = (RelativeLayout) this.findViewById(R.id.imagean);
		heartButtonLayout = (RelativeLayout) this
				.findViewById(R.id.heartbotton);
		userImage = (ImageView) this.findViewById(R.id.HeartUserImage);

		userLayout = (RelativeLayout) this.findViewById(R.id.heartUser);
		/*
		 * 今日还有x次机会
		 */
		remainTimesText = (TextView) this.findViewById(R.id.remain_times);
		/*
		 * 引导用户摇一摇，文案在正在寻觅和停止摇后改变
		 */
		remainText = (TextView) this.findViewById(R.id.remain_text);
		/*重新获取按钮*/
		regetButton = (Button) this.findViewById(R.id.regetheartuser);
		/*进入他的主页按钮*/
		userHomeButton = (Button) this.findViewById(R.id.gouserhome);
		/*
		 * 返回按钮
		 */
		backButton = this.findViewById(R.id.go_back);

		// Card, buttons and times text start hidden; FetchHeartTask shows the times text after a
		// successful initial fetch.
		userLayout.setVisibility(View.GONE);
		heartButtonLayout.setVisibility(View.GONE);
		remainTimesText.setVisibility(View.GONE);

		/*
		   点击返回按钮，返回页面
		 */
		backButton.setOnClickListener(new HeartBackClickListener(this));
		/*
		 * 点击用户卡片，跳转用户主页
		 */
		userLayout.setOnClickListener(new UserCardClickListener(this));
		/*
		 * 点击进入他的个人主页
		 */
		userHomeButton.setOnClickListener(new UserHomeClickListener(this));
		/*
		 * 点击按钮重新开始摇一摇
		 */
		regetButton.setOnClickListener(new RegetClickListener(this));

		// Created but not started; startShake in createListener starts it.
		shakeDetector = new ShakeListener(this);

		// Initial fetch with the flag true.
		loadData();
	}

	/**
	 * 启动摇一摇，创建浏览图片服务
	 */
	private void createListener() {
		Logger.info(TAG, "create listener");
		startShake();
		// Avatar loader at 144 by 144; showMatchedUser uses it, so a match can be shown only after
		// this has run.
		heartRenderer = new ImageLoaderHelper(this, 144, 144);
		heartRenderer.setCacheMode(AppHelper.getProfileValueOne(), 1);
	}

	@Override
	public void onShake() {
		Logger.debug(TAG, "onShake");
		onShakeDetected();
	}

	private void startShake() {
		Logger.info(TAG, "start shake");
		// The guard keeps repeated calls from starting the detector twice or adding this callback
		// twice.
		if (!shakeDetector.isStarted()) {
			Logger.info(TAG, "START !!!");
			try {
				shakeDetector.start();
			} catch (UnsupportedOperationException e) {
				AppHelper.showToast("很抱歉，您的手机不支持摇一摇功能~~");
				return;
			}
			shakeDetector.addListener(this);
		}
	}

	private void stopShake() {
		Logger.info(TAG, "stop shake");
		if (shakeDetector.isStarted()) {
			Logger.info(TAG, "STOP !!!");
			shakeDetector.stop();
		}
	}

	/**
	 * 摇一摇后重置界面，并开始寻觅
	 */
	private void onShakeDetected() {
		showShakeHint();
		startHeart();
	}

	final void finishHeart() {
		Logger.info(TAG, "finishHeart");

		// Example: a result 1200 ms after the shake gives remainingTime 1800, so doFinishHeart
		// runs 1800 ms later via userLayout; at 3000 ms or more it runs at once.
		long duration = System.currentTimeMillis() - startTime;
		Logger.info(TAG, "now=" + System.currentTimeMillis() + ", duration=" + duration);

		long THREE_SECOND = 3000L;

		if (duration < THREE_SECOND) {
			final long remainingTime = THREE_SECOND - duration;
			Logger.info(TAG, "remainingTime=" + remainingTime);
			userLayout.postDelayed(new FinishHeartRunnable(this), remainingTime);
		} else {
			Logger.info(TAG, "2 doFinishHeart");
			doFinishHeart();
		}
	}

	final void doFinishHeart() {

		// An empty heartbeatList counts as no match. Otherwise the first entry is shown.
		if (mineData.heartbeatList.isEmpty()) {
			showNoMatch();
		} else {
			showMatchFound();
		}
	}

	public void refreshRemainTimes(final boolean createListener) {

		// VIP users with no times left only see a rest message; other users get an upgrade prompt,
		// and the reget button's restart handler is replaced by one that opens the VIP page.
		if (mineData.remainTimes <= 0) {
			if (mineData.vip == ProfileOptions.ON) {
				remainTimesText.setText("心动太多，休息一下，明天再来吧！");
			} else {
				remainTimesText.setText("升级为VIP会员获得更多心动次数！");
				Logger.debug("mIndexMine.remain_times",
						"" + mineData.remainTimes);
				regetButton.setOnClickListener(new UpgradeClickListener(this));
				remainTimesText.setOnClickListener(new RemainTextClickListener(this));
			}
		} else {
			remainTimesText.setText("今天还有"
					+ mineData.remainTimes + "次机会哦！");
			// Only a true flag starts detection and builds the avatar loader; false just updates
			// the text.
			if (createListener) {
				createListener();
			}
		}
	}

	public void restartHeart() {
		// Refreshes the text, resets the view and resumes detection; startHeart still checks
		// remainTimes on the next shake.
		refreshRemainTimes(false);
		showShakeHint();
		startShake();
	}


	/**
	 * 显示摇一摇界面，隐藏用户卡片和按钮
	 */
	public void showShakeHint() {
		remainText.setText("摇一摇，寻觅怦然心动的那个TA");
		flashImage.setImageResource(R.drawable.heart_01);
		shakeLayout.setVisibility(View.VISIBLE);
		userLayout.setVisibility(View.GONE);
		heartButtonLayout.setVisibility(View.GONE);
	}

	/**
	 * 当没有遇上有缘人的时候,所做的操作
	 */
	public void showNoMatch() {
		showShakeHint();
		remainText.setText("未寻觅到有缘人出现哦~~");
	}

	/**
	 * 当遇上有缘人的时候,所做的操作
	 */
	public void showMatchedUser() {
		shakeLayout.setVisibility(View.GONE);
		userLayout.setVisibility(View.VISIBLE);
		heartButtonLayout.setVisibility(View.VISIBLE);
		// Needs a non-empty heartbeatList and the heartRenderer built in createListener.
		heartRenderer.displayByUrl(((UserInfo) mineData.heartbeatList.get(0)).headUrlM, userImage);
		// Updates the times text without restarting detection.
		refreshRemainTimes(false);
		remainText.setText("有缘人出现咯~~");
	}

	/**
	 * 播放音乐，摇一摇后，图片闪耀
	 */
	public void startHeart() {
		// Detection stops first so further shakes are ignored until startShake runs again.
		stopShake();
		MobclickAgent.onEvent(this, "xindong");

		// With no times left no request is made, and detection stays stopped.
		if (mineData.remainTimes <= 0) {
			Logger.info(TAG, "times is over");
			refreshRemainTimes(false);
			showShakeHint();
		} else {
			startTime = System.currentTimeMillis();
			Logger.info(TAG, "mStartHeartTime=" + startTime);
			soundPlayer.playSound(1, 0);
			flashImage.setImageResource(R.drawable.heart_style);
			AnimationDrawable animation = (AnimationDrawable) flashImage
					.getDrawable();
			animation.start();
			remainText.setText("正在寻觅……");
			// Fetch with the flag false; a result of 0 leads to finishHeart.
			loadDataQuietly();
		}
	}

	/**
	 * 当遇上有缘人的时候,所做的操作
	 */
	public void showMatchFound() {
		// The drawable must be an AnimationDrawable for the cast below.
		flashImage.setImageResource(R.drawable.heart_style_true);
		AnimationDrawable animation = (AnimationDrawable) flashImage
				.getDrawable();
		animation.start();
		soundPlayer.playSound(2, 0);
		showMatchedUser();
	}

	/**
	 * 加载数据，执行task到服务器获取数据
	 */
	public void loadData() {
		fetchData(true);
	}

	/**
	 * 加载数据，执行task到服务器获取数据
	 */
	public void loadDataQuietly() {
		fetchData(false);
	}

	private void fetchData(boolean loadDataBtnClicked) {
		new FetchHeartTask(this, this, loadDataBtnClicked)
				.execute(new Void[0]);
	}

	@Override
	protected void onResume() {
		Logger.info(TAG, "OnResume");
		super.onResume();
		// Restarts detection only if onPause found it running.
		if (!paused) {
			Logger.info(TAG, "onResume, do nothing");
		} else {
			startShake();
		}
	}

	@Override
	protected void onPause() {
		Logger.info(TAG, "onPause");
		super.onPause();
		// Records whether detection was running before it is stopped.
		paused = shakeDetector.isStarted();
		if (!paused) {
			Logger.info(TAG, "onPause, do nothing");
		} else {
			stopShake();
		}
	}

	@Override
	protected void releaseResources() {
		Logger.info(TAG, "doDestroy");
		// Stops detection before the reference is dropped, so it is not left running.
		if (shakeDetector.isStarted()) {
			shakeDetector.stop();
		}
		shakeDetector = null;
		super.releaseResources();
	}

}
