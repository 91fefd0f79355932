/*
 * Page source for the blacklist, built on LongPreference with the blacklist URL. Pages come from
 * PersonApi.getUserBlackList and are merged into activity.userInfo.blackList, which loadAll
 * returns and getDrawer's BlackUserAdapter renders.
 */
package com.torbevio.love.common.view;

import android.content.Context;

import java.util.ArrayList;

import com.torbevio.love.api.PersonApi;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.network.constants.ApiUrls;

/**
 * 黑名单的分页数据源：按页加载黑名单用户并提供列表适配器
 */
public class BlackUserDataSource extends LongPreference {

    final ActivityBlackUser activity;
    private Context context;

    public BlackUserDataSource(ActivityBlackUser blackUser, Context c) {
        super(ApiUrls.getBlackListUrl);
        activity = blackUser;
        context = c;
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener loadMoreListener) {
        return new BlackUserAdapter (activity, context, loadMoreListener);
    }

    @Override
    public ArrayList loadAll(Object caller) {
        // Returns the live list held by userInfo, so entries merged by addItems show up here.
        return activity.userInfo.blackList;
    }

    @Override
    public ArrayList loadPage(int page, Object caller) {
        return PersonApi.getInstance(context).getUserBlackList(page);
    }

    @Override
    public void addItems(int page, ArrayList items) {

        // Page 1 clears the list first so a reload replaces old entries; later pages append, e.g.
        // page 2's items follow page 1's.
        if (1 == page) activity.userInfo.blackList.clear();

        activity.userInfo.blackList.addAll(items);
    }
}
