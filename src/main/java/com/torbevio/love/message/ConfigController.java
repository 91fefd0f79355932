/*
 * Keeps a per-user induced-message configuration fresh. The constructor loads the cached copy from
 * a PropertyStore keyed by user id and reports it through onConfigLoaded. startTimer makes
 * FetchTimerTask post to ConfigHandler every ten minutes, starting at once, and each tick runs
 * tryFetchConfig. A fetch goes through FetchConfigTask, whose response comes back to handleData,
 * which caches it, reports onConfigUpdated and schedules the next fetch for tomorrow.
 */
package com.torbevio.love.message;

import android.os.AsyncTask;
import android.os.Handler;

import com.torbevio.love.common.util.DateUtil;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.PropertyStore;
import com.torbevio.love.common.util.RequestLogger;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.data.model.ResultWrapper;

import java.util.Timer;

/**
 * 配置信息控制器
 * 
 */
class ConfigController {
	private final String TAG;
	final MessageManager manager;

	Timer timer;
	AsyncTask fetchTask;
	Handler handler;
	private ConfigListener listener;
	private PropertyStore cache;

	private String lastRecvTime;
	private long nextFetchTime;

	public ConfigController(MessageManager manager, ConfigListener listener) {
		this.manager = manager;
		TAG = ConfigController.class.getSimpleName();
		// Built without a Looper argument, so it runs messages on the thread that created this
		// controller; timer ticks and network events both end up there.
		handler = new ConfigHandler(this);
		this.listener = listener;
		cache = new PropertyStore(manager.context, String.valueOf(manager.userIndex.userId),
				"indmsgcfg");
		loadConfig();
	}

	/**
	 * 启动
	 */
	public void startTimer() {
		long interval = 10 * 60 * 1000;
		Logger.info(TAG, "start, interval=" + interval);
		timer = new Timer();
		timer.schedule(new FetchTimerTask(this), 0, interval);
	}

	/**
	 * 停止
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	final void tryFetchConfig() {
		Logger.info(TAG, "tryFetchConfig, mIsTodayFirstLogin="
				+ manager.isTodayFirstLogin);
		// Fetch on the day's first login, or when the cached config is from an earlier day and
		// nextFetchTime has passed; once handleData succeeds, both conditions stay false until the
		// date changes.
		if (this.manager.isTodayFirstLogin || isFetchDue()) {
			int type;
			if (this.manager.isNewUser) {
				type = 1;
			} else {
				type = 0;
			}
			Logger.info(TAG, "fetchConfig, type=" + type);
			fetchConfig(type);
		}
	}

	private boolean isFetchDue() {
		if (!isConfigExpired()) {
			return false;
		}
		return DateUtil.isTimeReached(nextFetchTime);
	}

	public boolean isConfigExpired() {
		String today = DateUtil.getToday();
		Logger.verbose(TAG, "isConfigExpired mConfigLastRecvTime=" + lastRecvTime);
		// Expired means the stored receive date differs from today's date string, compared
		// case-insensitively.
		return !today.equalsIgnoreCase(lastRecvTime);
	}

	void handleData(String data) {
		Logger.info(TAG, "handleData, data=" + data);
		ResultWrapper config = PersonApi.parseInducedMessageConfig(data);
		// A response that fails to parse changes nothing, so the next timer tick tries again.
		if (config != null) {
			lastRecvTime = DateUtil.getToday();
			Logger.verbose(TAG, "handleData, mConfigLastRecvTime=" + lastRecvTime
					+ ", sConfig=" + data);
			saveConfig(data, lastRecvTime);
			listener.onConfigUpdated(config);
			this.manager.isTodayFirstLogin = false;
			this.nextFetchTime = DateUtil.randomTimeTomorrow(7, 9);
			RequestLogger.logWithDetail("fetchConfig, ScheduledTime=",
					DateUtil.formatDateTime(nextFetchTime));
		}
	}

	private void loadConfig() {
		lastRecvTime = cache.getString(
				"config_last_recv_time", "");
		nextFetchTime = 0;
		String data = cache.getString("config_content",
				"");
		Logger.verbose(TAG, "readMessageConfig, mConfigLastRecvTime=" + lastRecvTime
				+ ", sConfig=" + data);

		ResultWrapper config = PersonApi.parseInducedMessageConfig(data);
		if (config != null) {
			listener.onConfigLoaded(config);
		}
	}

	private void saveConfig(String config, String time) {
		cache.putString("config_last_recv_time",
				time);
		cache.putString("config_content", config);
	}

	public void fetchConfig(int type) {
		// fetchTask is non-null while a request is in flight, and FetchConfigTask clears it on
		// completion, so overlapping calls are dropped; with no network, no task is created.
		if (fetchTask == null) {
			if (!NetworkUtil.isNetworkConnected(manager.context)) {
				RequestLogger.log("fetchConfig, Net=Dis");
				return;
			}
			RequestLogger.log("fetchConfig");
			fetchTask = new FetchConfigTask(this, type).execute();
		}
	}

	public void requestFetch() {
		handler.sendEmptyMessage(0);
	}
}
