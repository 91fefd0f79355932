/*
 * Paged data source for a user's gift wall, bound to getUserGiftListByPageUrl. Page 1 comes from
 * the cached person's gifts held by ActivityPersonGiftList, and later pages come from PersonCache.
 * Each page is regrouped into rows by a RowBatcher owned by this loader. The rows are drawn by
 * PersonGiftRowAdapter, which getDrawer creates.
 */
package com.torbevio.love.module.gift;

import android.content.Context;

import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.RowBatcher;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.PagedResult;
import com.torbevio.love.network.constants.ApiUrls;

import java.util.ArrayList;

/**
 * 礼物墙分页加载，每三个礼物合为一行
 */
public class GiftListLoader extends LongPreference {

    private Context context;

    final ActivityPersonGiftList activity;

    private RowBatcher dataSource;

    public GiftListLoader(ActivityPersonGiftList giftList, Context context) {

        super(ApiUrls.getUserGiftListByPageUrl);

        activity = giftList;
        this.context = context;

        dataSource = new RowBatcher(new IndexPersonGift[0]);
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener handler)
    {

        return new PersonGiftRowAdapter(activity, context, handler);
    }

    @Override
    public ArrayList loadAll(Object state) {

        // Page 1 needs no request; it reuses the gifts already held on the person that the
        // activity fetched from PersonCache.
        ArrayList firstPage = activity.userInfo.gifts;

        return dataSource.groupByThree(firstPage, 1);
    }

    @Override
    public ArrayList loadPage(int page, Object state) {

        // A null result is passed on as null instead of being grouped.
        PagedResult nextPage = PersonCache.getInstance().getPhotoList(activity.personId, page);

        return nextPage == null ? null : dataSource.groupByThree(nextPage.items, page);
    }

    @Override
    public void addItems(int page, ArrayList items) {

    }
}
