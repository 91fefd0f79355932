package com.torbevio.love.module.wealth;

import com.torbevio.love.common.util.ListProvider;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

/**
 * Supplies history orders by the activity's historyType: 0 for bean orders, anything else for VIP
 * orders.
 */
public class HistoryDataLoader extends ListProvider {
    final ActivityHistory historyActivity;

    public HistoryDataLoader(ActivityHistory activityHistory, int i) {
        historyActivity = activityHistory;
        // Writes the type onto the activity; loadAll and loadPage read it from there.
        activityHistory.historyType = i;
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener loadmorelistener) {
        return new HistoryAdapter(historyActivity, historyActivity, loadmorelistener);
    }

    @Override
    public ArrayList loadAll(Object obj) {
        ArrayList arraylist;
        switch(historyActivity.historyType) {
        default:
            arraylist = IndexMineApi.getIndexMine().vipHistoryList;
            break;

        case 0: // '\0'
            arraylist = IndexMineApi.getIndexMine().beansHistoryList;
            break;

        case 1: // '\001'
            arraylist = IndexMineApi.getIndexMine().vipHistoryList;
            break;
        }
        return arraylist;
    }

    @Override
    public ArrayList loadPage(int i, Object obj) {
        Logger.debug(ActivityHistory.TAG, (new StringBuilder("loadData, page = ")).append(i).toString());
        ArrayList arraylist;
        switch(historyActivity.historyType) {
        default:
            // Every branch passes the raw type through, so getHistoryList also sees values other
            // than 0 and 1.
            arraylist = IndexMineApi.getHistoryList(historyActivity.historyType, i);
            break;

        case 0: // '\0'
            arraylist = IndexMineApi.getHistoryList(historyActivity.historyType, i);
            break;

        case 1: // '\001'
            arraylist = IndexMineApi.getHistoryList(historyActivity.historyType, i);
            break;
        }
        return arraylist;
    }
}
