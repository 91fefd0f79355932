package com.torbevio.love.module.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.common.PageFragment;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.PullListController;

/**
 * Page listing the destiny results in rows of three portraits. DestinyAdapter loads its images
 * through loadingView.
 */
public class MatchFragment extends PageFragment {
    protected static final String TAG = MatchFragment.class.getSimpleName();
    com.bitmap.loader.BitmapFetcher loadingView;
    private PullListController listController;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Portraits are requested at 100 by 100. The loading image shows until each one arrives.
        loadingView = new com.bitmap.loader.BitmapFetcher(context, 100, 100);
        loadingView.setLoadingImage(AppHelper.getProfileValueOne());
        loadingView.addImageCache(com.bitmap.loader.BitmapCache.create(
                new com.bitmap.loader.BitmapCacheParams(context, "google")));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Logged every time the view is created, not once per fragment.
        MobclickAgent.onEvent(context, "ActivityDestiny");
        // listController is set only here. onFirstLanded uses it without a null check, so the view
        // must exist first.
        listController = new PullListController(context, new DestinyListLoader(this, context));
        return listController.getView();
    }

    @Override
    protected void onFirstLanded() {
        Logger.debug(TAG, "onFirstLanded");
        listController.onDisplay2();
    }

    @Override
    public void onDestroy2() {
        Logger.verbose(TAG, "onDestroy");
        super.onDestroy2();
    }
}
