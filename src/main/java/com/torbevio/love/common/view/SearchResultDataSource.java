/*
 * Paged data source behind the search result list. Pages come from PersonApi for the owning
 * activity's searchCondition, and rows are drawn by a SearchPersonItemAdapter. The base class is
 * built with the search detail URL.
 */
package com.torbevio.love.common.view;

import android.app.Activity;

import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.api.PersonApi;

import java.util.ArrayList;

/**
 * Provide a list of person for user to chose
 */
public class SearchResultDataSource extends LongPreference {

    final ActivitySearchResult owner;
    private Activity activity;

    public SearchResultDataSource(ActivitySearchResult owner) {
        super(ApiUrls.searchDetailUrl);
        this.owner = owner;
        activity = owner;
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
        SearchPersonItemAdapter mAdapter = new SearchPersonItemAdapter(activity, listener);
        return mAdapter;
    }

    @Override
    public ArrayList loadAll(Object object) {
        // Returns null rather than a full list; search results arrive through loadPage.
        return null;
    }

    @Override
    public ArrayList loadPage(int page, Object object) {
    	// Reads owner.searchCondition on each page request, so every page uses the condition in
    	// effect when that page loads.
    	ArrayList list = PersonApi.getInstance(activity)
    			.getPersonListByCond(owner.searchCondition, page);
        return list;
    }
}
