/*
 * Process-wide singleton that starts and stops the message components for the signed-in user.
 * start creates a MessagePoller and a ConfigController once, and stop tears both down; while
 * started, network changes from ReceiverNetwork are forwarded to both. ConfigController reads the
 * stored profile and the two login flags when it decides whether and how to fetch.
 */
package com.torbevio.love.message;

import android.content.Context;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.RequestLogger;
import com.torbevio.love.data.model.UserProfile;

/**
 * 消息管理者
 * 
 */
public class MessageManager {
	private final static String TAG = MessageManager.class.getSimpleName();
	Context context;
	private static MessageManager instance;
	private ConfigController controller;
	private MessagePoller listener;
	private boolean started = false;

	UserProfile userIndex;
	boolean isNewUser;
	boolean isTodayFirstLogin;

	private MessageManager(Context context) {
		this.context = context;
	}

	public static MessageManager getInstance(Context context) {
		// Created on the first call with that call's context; contexts passed later are ignored.
		if (instance == null) {
			instance = new MessageManager(context);
		}
		return instance;
	}

	public void start(UserProfile indexMine, boolean isNewUser,
			boolean isTodayFirstLogin) {
		Logger.info(TAG, "start, indexMine=" + indexMine + ", isNewUser="
				+ isNewUser + ", isTodayFirstLogin=" + isTodayFirstLogin);
		// A different user id stops the old components so the block below rebuilds them for the
		// new user; the same user only refreshes the flags.
		if (this.userIndex != null && this.userIndex.userId != indexMine.userId) { // 用户切换
			Logger.verbose(TAG, "stop ctrlers");
			stop();
		}
		Logger.verbose(TAG, "mIndexMine="
				+ (this.userIndex == null ? "null" : this.userIndex)
				+ ",indexMine=" + indexMine);
		Logger.verbose(
				TAG,
				"cur user_id="
						+ (this.userIndex == null ? -1 : this.userIndex.userId)
						+ ",new user_id="
						+ indexMine.userId);

		userIndex = indexMine;
		this.isNewUser = isNewUser;
		this.isTodayFirstLogin = isTodayFirstLogin;
		// The poller must exist before the controller, because the controller's constructor may
		// already report a cached config to it.
		if (!started) {
			Logger.verbose(TAG, "start ctrlers");
			this.listener = new MessagePoller(this);
			this.controller = new ConfigController(this, listener);

			controller.startTimer();
			listener.start();
			started = true;
			RequestLogger.enable(userIndex.userId);
		}
	}

	public void stop() {
		if (started) {
			if (listener != null) {
				listener.stop();
				listener = null;
			}
			if (controller != null) {
				controller.stopTimer();
				controller = null;
			}
			userIndex = null;
			started = false;
		}
	}

	/**
	 * 网络状态改变
	 * 
	 * @param isNetworkConnected
	 *            网络是否连接
	 */
	public void onNetworkChanged(boolean isNetworkConnected) {
		if (!started) {
			Logger.verbose(TAG, "MessageService has not started yet");
			return;
		}

		if (isNetworkConnected) {
			RequestLogger.log("networkConnected");
			controller.requestFetch();
			listener.requestHandle();
		} else {
			RequestLogger.log("networkDisconnected");
		}
	}
}
