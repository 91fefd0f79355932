/*
 * Receives location fixes from the Baidu SDK and passes them to the owning LocationHelper. A fix
 * with a failure code or an invalid point makes every queued callback fail. A good fix updates the
 * helper's cached location and last position, stores the coordinates in GlobalPrefs, uploads them
 * if an upload was requested, notifies the callbacks with the point and then stops the location
 * client.
 */
package com.torbevio.love.api;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.data.model.GeoPoint;

public class BaiduLocationListener implements BDLocationListener {

	/**
	 * The helper whose package-private fields this listener writes directly; every result
	 * notification also goes to it.
	 */
	final LocationHelper owner;
	public BaiduLocationListener(LocationHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, so queued callbacks keep waiting for a later one.
		if (null != location) {
			int locType = location.getLocType();
			Logger.info(LocationHelper.TAG, "locType=" + locType);
			Logger.debug(LocationHelper.TAG, "longtitude=" + location.getLongitude()
					+ ",lantitude=" + location.getLatitude());

			// 162~167 为定位失败的返回码
			switch (locType) {
			case 162:
			case 167:
			case 163:
			case 164:
			case 165:
			case 166:
				owner.notifyLocationResult(false, null);
				return;
			}
			// A code outside the failure range can still carry coordinates that GeoPoint rejects.
			// These are reported as a failure too, and the cached position is left unchanged.
			GeoPoint p = new GeoPoint(location.getLatitude(),
					location.getLongitude());
			if (!p.isValid()) {
				owner.notifyLocationResult(false, null);
				return;
			}
			// The helper's fields are updated before notifying, so a callback that reads
			// getLastPosition or the province and city ids sees this fix.
			owner.mBDLocation = location;
			// lastPosition is changed in place rather than replaced, so a caller already holding
			// the object from getLastPosition sees the new coordinates.
			owner.lastPosition.longitude = owner.mBDLocation.getLongitude();
			owner.lastPosition.latitude = owner.mBDLocation.getLatitude();
			owner.isLocated = true;

			// Persisted so that the next LocationHelper instance starts from this point instead of
			// 0,0.
			GlobalPrefs.putDouble("Longitude",
					location.getLongitude());
			GlobalPrefs.putDouble("Latitude",
					location.getLatitude());

			// isRequestLocation stays set when submitLocation ran before any fix existed, so the
			// deferred upload happens here.
			if (owner.isRequestLocation) {
				owner.uploadLocation();
			}
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());
			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());
			if (location.getLocType() == 61) {
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
			} else if (location.getLocType() == 161) {
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
			}
			Logger.debug(LocationHelper.TAG, sb.toString());
			// Callbacks get a fresh GeoPoint, so they cannot change lastPosition through it.
			owner.notifyLocationResult(true, new GeoPoint(
					owner.mBDLocation.getLatitude(), owner.mBDLocation
							.getLongitude()));
			// Stopping also clears isRequestLocation, isUploadingLocation and the callback queue,
			// so a later request needs startLocation again.
			owner.stopLocation();
		}
	}

	/**
	 * Only logs the POI fix; it changes no helper state and notifies no callback.
	 */
	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		if (poiLocation != null) {
			StringBuffer sb = new StringBuffer(256);
			sb.append("Poi time : ");
			sb.append(poiLocation.getTime());
			sb.append("\nerror code : ");
			sb.append(poiLocation.getLocType());
			sb.append("\nlatitude : ");
			sb.append(poiLocation.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(poiLocation.getLongitude());
			sb.append("\nradius : ");
			sb.append(poiLocation.getRadius());
			if (poiLocation.getLocType() == 161) {
				sb.append("\naddr : ");
				sb.append(poiLocation.getAddrStr());
			}
			if (poiLocation.hasPoi()) {
				sb.append("\nPoi:");
				sb.append(poiLocation.getPoi());
			} else {
				sb.append("noPoi information");
			}
			Logger.debug(LocationHelper.TAG, sb.toString());
		}
	}
}
