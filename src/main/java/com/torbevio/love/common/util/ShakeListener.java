/*
 * Turns accelerometer readings into shake events. start registers with the accelerometer.
 * onSensorChanged samples at most every 100 ms and estimates speed from the change since the last
 * sample. Each sample above threshold calls every registered ShakeCallback. stop unregisters and
 * drops all callbacks.
 */
package com.torbevio.love.common.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;

import java.util.ArrayList;
import java.util.Iterator;

public class ShakeListener implements SensorEventListener {
	Context context;
	SensorManager sensorManager;
	boolean started;
	public int threshold;
	ArrayList listeners;
	float lastX;
	float lastY;
	float lastZ;
	long lastTime;

	public ShakeListener(Context context) {
		// Compared with the speed value computed in onSensorChanged. It is public so callers can
		// change it.
		this.threshold = 1500;
		this.context = context;
		this.sensorManager = (SensorManager) context
				.getSystemService("sensor");
		this.listeners = new ArrayList();
	}

	public void addListener(ShakeCallback callback) {
		Logger.log("ShakeListener", "1");

		// A callback already registered is not added twice, so it is notified once per shake.
		if (this.listeners.contains(callback)) {
			Logger.log("ShakeListener", "2");

			return;
		} else {
			Logger.log("ShakeListener", "regiser");
			this.listeners.add(callback);
		}
	}

	public void start() {
		if (this.sensorManager == null) {
			// Thrown when no sensor service, no accelerometer or a failed registration is found.
			// started becomes true only when all three steps succeed.
			throw new UnsupportedOperationException();
		} else {
			Sensor sensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

			if (sensor == null) {
				throw new UnsupportedOperationException();
			} else {
				if (!this.sensorManager.registerListener(this, sensor,
						SensorManager.SENSOR_DELAY_GAME)) {
					throw new UnsupportedOperationException();
				}
			}
		}
		started = true;
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		// Callbacks are dropped as well, so after stop they must be added again before a new
		// start.
		listeners.clear();
		started = false;
	}

	/** 判断传感器是否已经启动了 */
	public boolean isStarted() {
		return started;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long gabOfTime = currentTime - lastTime;
		// Readings less than 100 ms after the last accepted one are ignored. This also keeps
		// gabOfTime at 100 or more in the division below.
		if (gabOfTime < 100) {
			return;
		}
		lastTime = currentTime;

		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		float z = event.values[SensorManager.DATA_Z];
		float gabX = x - lastX;
		float gabY = y - lastY;
		float gabZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// Speed is the length of the change vector divided by the elapsed milliseconds, times
		// 10000. For example, a change of length 20 over 100 ms gives 2000, which exceeds the
		// default 1500.
		float speed = FloatMath.sqrt(gabX * gabX + gabY * gabY + gabZ * gabZ)
				/ gabOfTime * 10000;
		if (speed > threshold) {
			notifyListeners();
		}
	}

	private void notifyListeners() {
		Logger.log("ShakeListener", "mListeners.size()" + listeners.size());

		// A copy: a callback may stop the listener, which clears listeners.
		for (Iterator iterator = new ArrayList(listeners).iterator(); iterator.hasNext();) {
			ShakeCallback listener = (ShakeCallback) iterator.next();
			Logger.log("ShakeListener", "notify");

			listener.onShake();
		}
	}


}
