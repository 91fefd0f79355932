/*
 * Receives the outcome of a one-off location request: a point on success, or a failure.
 */
package com.torbevio.love.api;

import com.torbevio.love.data.model.GeoPoint;

public interface LocationCallback {
	void onLocationReceived(GeoPoint p);
	void onLocationFailed();
}
