/*
 * Application subclass that, only in the process named after the package, publishes itself as a
 * static instance and sets up preferences, the database, settings, the image loader and the task
 * manager. In any other process onCreate returns early, so getInstance returns null there and the
 * database and settings getters return null. Session reads and writes go through IndexMineApi.
 * onLowMemory asks NetworkUtil to release memory.
 */
package com.torbevio.love;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskManager;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.cache.AppSettings;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.cache.LoveDatabase;
import com.torbevio.love.data.model.UserProfile;

public class LoveApplication extends Application
{
	private static final String TAG = LoveApplication.class.getSimpleName();
	private LoveDatabase dataManager;
	private AppSettings configManager;

	private static LoveApplication instance = null;

	public static LoveApplication getInstance() {
		return instance;
	}

	public static void setInstance(LoveApplication instance) {
		LoveApplication.instance = instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		String process = LoveApplication.getProcessName(this);
		Logger.d(TAG, "getCurProcessName = " + process);
		// The process whose name equals the package name runs the setup; every other process stops
		// here.
		if(! process.equalsIgnoreCase(getPackageName()))
		{
			return;
		}

		if(AppConfig.pushEnabled) {
			try
			{
				// Runs only when AppConfig.pushEnabled is true; a missing package is logged and
				// startup continues.
				ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				appInfo.metaData.putString("JPUSH_APPKEY", "YOUR_JPUSH_APPKEY");
			}
			catch (PackageManager.NameNotFoundException e)
			{
				Logger.error(e);
			}

		}

		// The instance is set only after the process check, so it stays null in other processes.
		LoveApplication.setInstance(this);
		AppHelper.setApplication(this);

		GlobalPrefs.init(this);

		dataManager = new LoveDatabase(this);
		configManager = new AppSettings();
		ImageLoaderHelper.initImageLoader(this);
		// Called only to create the singleton; the returned value is not used.
		AsyncTaskManager.getInstance();
	}

	public LoveDatabase getDataManager() {
		return dataManager;
	}

	public UserProfile getSession()
	{
		return IndexMineApi.getIndexMine();
	}

	public void setSession(UserProfile session) {
		IndexMineApi.setIndexMine(session);
	}

	public AppSettings getConfigManager()
	{
		return configManager;
	}

	/**
	 * Scans the running processes for this pid and returns its name, or null when none matches.
	 */
	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

	@Override
	public void onLowMemory()
	{
		// Memory is released through NetworkUtil before the framework's own handling runs.
		Logger.info("MEMORY", "onLowMemory");
		NetworkUtil.releaseMemory();
		super.onLowMemory();
	}

}
