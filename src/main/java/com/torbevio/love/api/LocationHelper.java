/*
 * Holds the app's current location in a lazily created singleton built around a Baidu
 * LocationClient. startLocation creates the client and registers a BaiduLocationListener, which
 * writes each fix back into this object's package-private fields and calls notifyLocationResult.
 * stopLocation shuts the client down and resets the request flags and the callback queue. The
 * position is seeded from GlobalPrefs, so one exists before any fix. It is used to upload the
 * user's position and to map the current province and city onto dictionary ids.
 */
package com.torbevio.love.api;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.http.HttpClient;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {

	static final String TAG = LocationHelper.class.getSimpleName();
	/**
	 * Until a real fix replaces it, only its coordinates are set, and those come from stored
	 * values.
	 */
	BDLocation mBDLocation = null;
	boolean isLocated = false;
	private ArrayList<LocationCallback> mLocationCallbackList = new ArrayList<LocationCallback>();
	private LocationClient mLocationClient;
	/**
	 * Set by submitLocation; tells the listener to upload when the next good fix arrives.
	 */
	boolean isRequestLocation = false;
	/**
	 * Keeps a second upload from starting while one is in flight. Failure callbacks and
	 * stopLocation reset it, but a successful upload does not, so after a success no new upload
	 * starts until stopLocation.
	 */
	boolean isUploadingLocation = false;
	GeoPoint lastPosition = null;

	private static LocationHelper instance;

	/**
	 * Created on first call with no locking. After release, the next call builds a fresh instance
	 * from the stored coordinates.
	 */
	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}
	
	public void release() {
		stopLocation();
		isLocated = false;
		instance = null;
	}

	private LocationHelper() {
		// With no stored value, both coordinates start at 0.
		mBDLocation = new BDLocation();
		mBDLocation.setLongitude(GlobalPrefs.getDouble(
				"Longitude", 0));
		mBDLocation.setLatitude(GlobalPrefs.getDouble(
				"Latitude", 0));
		lastPosition = new GeoPoint(mBDLocation.getLatitude(),
				mBDLocation.getLongitude());
	}

	public boolean isLocated() {
		return isLocated;
	}

	/**
	 * The listener is queued only while a client exists. If startLocation has not run, the request
	 * is dropped with a warning and the listener is never called.
	 */
	public void requestLocationOnce(LocationCallback listener) {
		if (mLocationClient == null) {
			Logger.warn(TAG, "requestLocationOnce mLocationClient=null");
		} else {
			// Duplicates are kept, so a listener added twice is called twice.
			mLocationCallbackList.add(listener);
			mLocationClient.requestLocation();
		}
	}

	public void cancelRequestLocationOnce(LocationCallback listener) {
		if (mLocationClient == null) {
			Logger.warn(TAG,
					"cancelRequestLocationOnce mLocationClient=null");
		} else {
			// ArrayList.remove drops only the first occurrence of the listener.
			mLocationCallbackList.remove(listener);
		}
	}

	/**
	 * Each queued listener is called once and taken off the queue, so a caller must register
	 * again to hear a later fix.
	 */
	final void notifyLocationResult(boolean success, GeoPoint p) {
		// The queue is copied and cleared before any callback runs. A callback that registers
		// again during the loop lands in the fresh queue and waits for the next fix instead of
		// being called again now.
		ArrayList<LocationCallback> callbacks = new ArrayList<LocationCallback>(mLocationCallbackList);
		mLocationCallbackList.clear();
		for (LocationCallback callback : callbacks) {
			if (success) {
				callback.onLocationReceived(p);
			} else {
				callback.onLocationFailed();
			}
		}
	}

	public void startLocation() {
		Logger.info(TAG, "start");
		// A call while a client exists does nothing, so the listener is registered only once per
		// client.
		if (mLocationClient == null) {
			final Context context = LoveApplication.getInstance()
					.getApplicationContext();
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true); // 打开gps
			option.setAddrType("all");
			option.setCoorType("bd09ll"); // 设置坐标为bd09ll
			option.setScanSpan(1000 * 60 * 2); // 设置发起定位请求的间隔时间为120000ms
			option.c(false);
			option.setPriority(1);// 设置定位模式
			option.setProdName(context.getPackageName());
			option.b(false);
			mLocationClient = new LocationClient(context);
			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(new BaiduLocationListener(
					this));
			mLocationClient.start();
		}
	}

	public void stopLocation() {
		Logger.info(TAG, "stop");
		// With no client running, nothing is reset, including the flags and the queue.
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient = null;
			isRequestLocation = false;
			isUploadingLocation = false;
			mLocationCallbackList.clear();
		}
	}

	/**
	 * With no fix yet, the upload is deferred: isRequestLocation stays true and the listener
	 * uploads on the next good fix.
	 */
	public void submitLocation() {
		isRequestLocation = true;
		Logger.debug(TAG, "submitLocation, is_located = " + isLocated);
		if (isLocated) {
			uploadLocation();
		}
	}

	final void uploadLocation() {
		if (!isUploadingLocation) {
			isUploadingLocation = true;
			String httpUrl = ApiUrls.uploadPositionUrl;
			String data = buildUploadData();
			Logger.debug(TAG, "PositionUpload, httpUrl = " + httpUrl);
			Logger.debug(TAG, "PositionUpload, data = " + data);
			// The reply goes to LocationUploadCallback, which clears isUploadingLocation when the
			// upload did not succeed.
			new HttpClient().postAsync(httpUrl, data, new LocationUploadCallback(this));
		}
	}

	/**
	 * Returns the id of the first province entry whose name is contained in the SDK's province
	 * string, such as that name followed by a suffix. Returns -1 when the last position is
	 * invalid, the province is null, or no entry matches.
	 */
	public int getCurrentProvinceId() {
		int result = -1;
		if (mBDLocation == null || !getLastPosition().isValid())
			return result;
		String province = mBDLocation.getProvince();
		if (province == null)
			return result;
		List<DictEntry> provinceList = DictEntry.getProvinces();

		for (DictEntry entry : provinceList) {
			Logger.debug("getCurrentProvinceID",
					"name = " + entry.name);
			Logger.debug("getCurrentProvinceID", "id = " + entry.id);
			if (province.contains(entry.name)) {
				result = entry.id;
				break;
			}
		}
		Logger.debug(TAG, "mBDLocation.getProvince() = " + province + ", result = " + result);
		return result;
	}

	/**
	 * Cities are limited to those of getCurrentProvinceId, which is -1 when no province matched.
	 * The loop does not stop at a match, so the last matching entry wins.
	 */
	public int getCurrentCityId() {
		int result = -1;
		if (mBDLocation == null || !getLastPosition().isValid())
			return result;
		String city = mBDLocation.getCity();
		if (city == null)
			return result;
		int provinceId = getCurrentProvinceId();
		List<DictEntry> cityList = DictEntry.getCitiesByProvince(provinceId);
		for (DictEntry entry : cityList) {
			if (city.contains(entry.name))
				result = entry.id;
		}
		Logger.debug(TAG, "mBDLocation.getCity() = " + city + ", result = " + result);
		return result;
	}

	public GeoPoint getLastPosition() {
		return lastPosition;
	}

	/**
	 * user_id falls back to 0 if none is stored. The coordinates come from mBDLocation, which
	 * after a fix matches lastPosition.
	 */
	public String buildUploadData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("user_id", GlobalPrefs.getInt("user_id", 0));
			jsonObject.put("longitude", mBDLocation.getLongitude());
			jsonObject.put("latitude", mBDLocation.getLatitude());
		} catch (JSONException e) {
			Logger.logError(e);
		}
		return jsonObject.toString();
	}

	/**
	 * Returns the reply's result field, 0 when it is absent, or -1 when the text is not JSON.
	 */
	public int parseResult(String data) {
		int result = -1;
		try {
			JSONObject jsonObject = new JSONObject(data);
			result = jsonObject.optInt("result");
			Logger.debug(TAG, "result = " + result);
		} catch (JSONException e) {
			Logger.logError(e);
		}
		return result;
	}
}
