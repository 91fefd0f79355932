/*
 * Callback for one location request. On either outcome it first cancels the pending timeout so
 * LocationTimeoutTask cannot report too, then hides the tip. It reports the location with false,
 * or on failure shows a toast and reports null with true.
 */
package com.torbevio.love.module.match;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ResultCallback;
import com.torbevio.love.data.model.GeoPoint;

class NearestLocationListener implements com.torbevio.love.api.LocationCallback {
    final NearestListFragment fragment;
    final ResultCallback listener;

    NearestLocationListener(NearestListFragment fragment, ResultCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onLocationReceived(GeoPoint location) {
        fragment.cancelTimeout();
        fragment.owner.tipsView.setVisibility(View.GONE);
        listener.onResult(location, false);
    }

    @Override
    public void onLocationFailed() {
        fragment.cancelTimeout();
        fragment.owner.tipsView.setVisibility(View.GONE);
        AppHelper.showToast("定位失败，请重新尝试！");
        listener.onResult(null, true);
    }
}
