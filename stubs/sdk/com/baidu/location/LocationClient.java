package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK client, acting as the device's locator. The position is
 * the one the run sets with the Java system properties love.latitude and love.longitude (and
 * love.province / love.city for the address); without them every request answers "no fix"
 * (167). Fixes are delivered on the main thread: one when started, one per requestLocation, and
 * one every scan span while started.
 */
public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(deliver);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	public int requestLocation() {
		if (!started) {
			return 6;
		}
		handler.removeCallbacks(deliver);
		handler.post(deliver);
		return 0;
	}

	private BDLocation locate() {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		String lat = System.getProperty("love.latitude");
		String lon = System.getProperty("love.longitude");
		if (lat == null || lon == null) {
			return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 167, time, 0f, null, null);
		}
		return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon), 161, time, 100f,
				System.getProperty("love.province"), System.getProperty("love.city"));
	}
}
