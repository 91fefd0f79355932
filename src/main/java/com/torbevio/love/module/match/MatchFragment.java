/*
 * Page that hosts the destiny grid. onCreate builds loadingView, the image helper that
 * DestinyAdapter uses for portraits. createView records an analytics event, wraps a
 * DestinyListLoader in a PullListController and returns its view. onFirstLanded starts loading.
 */
package com.torbevio.love.module.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.common.PageFragment;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.PullListController;

public class MatchFragment extends PageFragment {
    protected static final String TAG = MatchFragment.class.getSimpleName();
    ImageLoaderHelper loadingView;
    private PullListController listController;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The loading image shows until each portrait arrives.
        loadingView = new ImageLoaderHelper(context);
        loadingView.setCacheMode(AppHelper.getProfileValueOne(), 3);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // MobclickAgent is the Umeng analytics client; this event is logged each time the view is
        // created.
        MobclickAgent.onEvent(context, "ActivityDestiny");
        listController = new PullListController(context, new DestinyListLoader(this, context));
        return listController.getView();
    }

    @Override
    protected void onFirstLanded() {
        Logger.debug(TAG, "onFirstLanded");
        // listController is created in createView, so that must run first.
        listController.onDisplay();
    }

    @Override
    public void onDestroy() {
        Logger.verbose(TAG, "onDestroy");
        super.onDestroy();
    }
}
