/*
 * Location-aware data source for the nearby-user list. getViewHolder supplies NearestViewBinder,
 * loadAll returns the default list and loadPage returns the page for the GeoPoint passed as extra.
 * Both setCallback overloads resolve a position through requestLocation and report it to the
 * ResultCallback, with true marking failure. When a fresh fix is needed, a LocationTimeoutTask is
 * posted 5 s ahead on a view of the owner, and NearestLocationListener removes it once the request
 * answers.
 */
package com.torbevio.love.module.match;

import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.ResultCallback;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.LocationHelper;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.data.model.GeoPoint;
import com.torbevio.love.network.constants.ApiUrls;

import java.util.ArrayList;

public class NearestListFragment extends LongPreference {
    /**
     * Only the latest timeout task is kept; cancelTimeout removes it from the view's queue.
     */
    private Runnable timeoutTask;
    final GpsTipsFragment owner;
    private ImageLoaderHelper dataSource;

    public NearestListFragment(GpsTipsFragment owner) {
        super(ApiUrls.searchGeoNearUrl);
        this.owner = owner;
        dataSource = new ImageLoaderHelper(owner.activity, null, 5);
        dataSource.setCacheMode(AppHelper.getProfileValueOne(), 2);
    }

    @Override
    public ItemRenderer getViewHolder() {
        return new NearestViewBinder(owner, dataSource);
    }

    @Override
    public ArrayList loadAll(Object extra) {
        return PersonApi.getInstance(owner.activity).getDefaultNearestPersonList();
    }

    @Override
    public ArrayList loadPage(int page, Object extra) {
        Logger.verbose(GpsTipsFragment.TAG, "loadData, page = " + page);
        // extra must be a GeoPoint or null; any other type throws ClassCastException here.
        GeoPoint position = (GeoPoint) extra;
        return PersonApi.getInstance(owner.activity).getNearestPersonList(position, page);
    }

    @Override
    public boolean setCallback(int currentPage, ResultCallback requestListener) {
        // currentPage is not used, so each page request resolves the location again.
        return requestLocation(requestListener);
    }

    @Override
    public boolean setCallback(ResultCallback requestListener) {
        return requestLocation(requestListener);
    }

    /**
     * Location services off: shows the tip and reports null with true. No fix yet: makes a
     * one-shot request with a 5-second timeout. Already located: uses the last position; if it is
     * invalid, shows a toast and reports null with true. Always returns true.
     */
    private boolean requestLocation(ResultCallback requestListener) {
        LocationHelper locationHelper = LocationHelper.getInstance();
        if(!locationHelper.isLocated()) {
            owner.tipsView.setVisibility(View.VISIBLE);
            if (!NetworkUtil.isLocationEnabled(owner.activity)) {
                owner.tipsView.setText(R.string.opengps_tips);
                // With location services off, no request is made and the tip stays visible with
                // the open-GPS text.
                requestListener.onResult(null, true);
            } else {
                owner.tipsView.setText("定位中，请稍后...");

                NearestLocationListener listener = new NearestLocationListener(this, requestListener);
                // Removes and replaces any earlier timeout task.
                cancelTimeout();
                // The timeout task gets the same listener, so it can cancel exactly this request
                // before falling back.
                timeoutTask = new LocationTimeoutTask(this, locationHelper, listener, requestListener);
                locationHelper.requestLocationOnce(listener);
                scheduleTimeout();
            }
        } else {
            owner.tipsView.setVisibility(View.GONE);
            GeoPoint position = locationHelper.getLastPosition();
            if (!position.isValid()) {
                AppHelper.showToast("定位失败，请重新尝试！");
                requestListener.onResult(null, true);
            } else {
                requestListener.onResult(position, false);
            }
        }
        return true;
    }

    private void scheduleTimeout() {
        if(timeoutTask != null) {
            // Needs the owner's loadingView to have a view; the task runs on that view's thread
            // after 5 s unless removed.
            owner.loadingView.getView().postDelayed(timeoutTask, 5000L);
        }
    }

    final void cancelTimeout() {
        if(timeoutTask != null) {
            // Removal matches by instance, so it clears only the task currently held in
            // timeoutTask.
            owner.loadingView.getView().removeCallbacks(timeoutTask);
        }
    }
}
