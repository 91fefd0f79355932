/*
 * Fallback run when a one-shot location request gets no answer within its posted delay. It hides
 * the tip and cancels the pending request. It then reports the last known position with false if
 * valid, or shows a toast and reports null with true.
 */
package com.torbevio.love.module.match;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ResultCallback;
import com.torbevio.love.api.LocationHelper;
import com.torbevio.love.data.model.GeoPoint;

class LocationTimeoutTask implements Runnable {
    final NearestListFragment fragment;
    final LocationHelper locator;
    final com.torbevio.love.api.LocationCallback callback;
    final ResultCallback listener;

    LocationTimeoutTask(final NearestListFragment fragment, LocationHelper locator,
            com.torbevio.love.api.LocationCallback callback, ResultCallback listener) {
        this.fragment = fragment;
        this.locator = locator;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        fragment.owner.tipsView.setVisibility(View.GONE);
        // Cancelling with the same callback given to requestLocationOnce keeps a late fix from
        // also reporting.
        locator.cancelRequestLocationOnce(callback);
        GeoPoint position = locator.getLastPosition();
        if (position.isValid()) {
            listener.onResult(position, false);
        } else {
            AppHelper.showToast("定位失败，请重新尝试！");
            listener.onResult(null, true);
        }
    }
}
