/*
 * Data source for the new-user list. The controller gets a SearchPersonItemAdapter from getDrawer,
 * the first load from loadAll and later pages from loadPage, each fetched through PersonApi with
 * the owner's activity as context. The base class is given the new-user search URL.
 */
package com.torbevio.love.module.match;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.SearchPersonItemAdapter;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.network.constants.ApiUrls;

import java.util.ArrayList;

public class DestinyWaitList extends LongPreference {
    final DestinyWaitFragment owner;
    private ImageLoaderHelper dataSource;

    public DestinyWaitList(DestinyWaitFragment owner) {
        super(ApiUrls.searchNewUserUrl);
        this.owner = owner;
        // Reads owner.activity, so the fragment must set it in onCreate before this constructor
        // runs.
        dataSource = new ImageLoaderHelper(owner.activity, null, 5);
        dataSource.setCacheMode(AppHelper.getProfileValueOne(), 2);
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
        return new SearchPersonItemAdapter(owner.activity, listener);
    }

    @Override
    public ArrayList loadAll(Object extra) {
        return PersonApi.getInstance(owner.activity).getDefaultNewRegPersonList();
    }

    @Override
    public ArrayList loadPage(int currentPage, Object extra) {
        Logger.verbose(DestinyWaitFragment.TAG, "loadData, page = " + currentPage);
        return PersonApi.getInstance(owner.activity).getNewRegPersonList(currentPage);
    }
}
