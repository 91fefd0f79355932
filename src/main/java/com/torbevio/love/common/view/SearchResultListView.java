/*
 * Pull-to-refresh list controller for search results, built with a SearchResultDataSource for the
 * same activity.
 */
package com.torbevio.love.common.view;

import android.content.Context;

import com.torbevio.love.common.util.PullListController;

public class SearchResultListView extends PullListController {

    final ActivitySearchResult owner;

    public SearchResultListView(ActivitySearchResult owner, Context context) {
        super(context, new SearchResultDataSource(owner));
        this.owner = owner;
    }

}
