/*
 * Paged data source for the send-gift grid, bound to getGiftListUrl. Page 1 is the session
 * profile's gifts, and later pages come from IndexMineApi. Both are grouped into three-gift rows
 * by the RowBatcher stored on ActivityPersonGift. getDrawer supplies the PersonGiftGridAdapter
 * that draws the rows.
 */
package com.torbevio.love.module.gift;

import android.content.Context;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.RowBatcher;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.network.constants.ApiUrls;

import java.util.ArrayList;

/**
 * 礼物列表加载器
 */
public class PersonGiftLoader extends LongPreference {

    private ArrayList gifts;

    private Context context;

    final ActivityPersonGift activity;

    public PersonGiftLoader(ActivityPersonGift personGift, Context context) {

        super(ApiUrls.getGiftListUrl);

        activity = personGift;
        this.context = context;

        // The batcher lives on the activity and is replaced each time a loader is built, so every
        // page this loader groups goes through the one created here.
        activity.giftList = new RowBatcher(new IndexPersonGift[0]);
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener handler) {

        return new PersonGiftGridAdapter(activity, context, handler);
    }

    @Override
    public ArrayList loadAll(Object state) {

        ArrayList firstPage = activity.userInfo.gifts;

        return activity.giftList.groupByThree(firstPage, 1);
    }

    @Override
    public ArrayList loadPage(int page, Object state) {

        gifts = IndexMineApi.getGiftList(page);

        Logger.d("giftSize", "" + gifts.size());

        return activity.giftList.groupByThree(gifts, page);
    }
}
