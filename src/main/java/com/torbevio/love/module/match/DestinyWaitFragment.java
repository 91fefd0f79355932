/*
 * Shows newly registered users in a pull-to-refresh list. onCreate keeps the host activity.
 * createView builds a DestinyWaitList over this fragment and hands it to a PullListController
 * whose view becomes the page. onFirstLanded starts loading through that controller.
 */
package com.torbevio.love.module.match;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.common.PageFragment;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.util.PullListController;
import com.torbevio.love.data.model.UserProfile;

public final class DestinyWaitFragment extends PageFragment {
    Activity activity;
    private PullListController pageLoader;
    private UserProfile userInfo;
    static final String TAG = DestinyWaitFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before createView runs, because DestinyWaitList's constructor reads
        // owner.activity.
        activity = getActivity();
        userInfo = LoveApplication.getInstance().getSession();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        DestinyWaitList dataSource = new DestinyWaitList(this);
        pageLoader = new PullListController(activity, dataSource);
        // This text is shown when the list comes back empty.
        pageLoader.setEmptyText("寻觅正在和服务器密切地交谈\n\n看看需要为你准备哪些信息，请稍后重试！");
        return pageLoader.getView();
    }

    @Override
    protected void onFirstLanded() {
        // pageLoader is created in createView, so the view must already exist.
        pageLoader.onDisplay();
    }
}
