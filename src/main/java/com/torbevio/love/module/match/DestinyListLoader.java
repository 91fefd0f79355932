/*
 * Supplies data for the destiny grid. The list controller gets a DestinyAdapter from getDrawer,
 * the first load from loadAll (the default list) and later pages from loadPage. Both flat user
 * lists from PersonApi pass through cache.groupByThree, so each row item matches the three-slot
 * UserInfo array that the adapter reads.
 */
package com.torbevio.love.module.match;

import android.content.Context;

import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.RowBatcher;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.network.constants.ApiUrls;

import java.util.ArrayList;

public class DestinyListLoader extends LongPreference {
    final MatchFragment owner;
    private Context context;
    private RowBatcher cache;

    public DestinyListLoader(MatchFragment owner, Context context) {
        super(ApiUrls.getDestinyUrl);
        this.owner = owner;
        this.context = context;
        cache = new RowBatcher(new UserInfo[0]);
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
        return new DestinyAdapter(owner, context, listener);
    }

    @Override
    public ArrayList loadAll(Object extra) {
        ArrayList temp = PersonApi.getInstance(context).getDefaultDestinyList();
        // The default list is grouped as page 1, while loadPage passes its real page number.
        return cache.groupByThree(temp, 1);
    }

    @Override
    public ArrayList loadPage(int page, Object extra) {
        ArrayList temp = PersonApi.getInstance(context).getUserDestinyList(page);
        return cache.groupByThree(temp, page);
    }
}
