/*
 * Supplies history data for ActivityHistory's list controller. getDrawer makes the HistoryAdapter,
 * loadAll returns the list already held in the IndexMineApi profile, and loadPage asks
 * IndexMineApi for one page. Which history is used comes from the activity's historyType field,
 * which the constructor overwrites.
 */
package com.torbevio.love.module.wealth;

import com.torbevio.love.common.util.ListProvider;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

public class HistoryDataLoader extends ListProvider {
    final ActivityHistory historyActivity;

    public HistoryDataLoader(ActivityHistory activityHistory, int i) {
        historyActivity = activityHistory;
        // Writes the type back into the activity, so the activity and this loader read the same
        // value.
        activityHistory.historyType = i;
    }

    @Override
    public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
        return new HistoryAdapter(historyActivity, historyActivity, listener);
    }

    @Override
    public ArrayList loadAll(Object obj) {
        ArrayList history;
        // Type 0 selects bean purchases; 1 and every other value select VIP purchases.
        switch(historyActivity.historyType) {
        default:
            history = IndexMineApi.getIndexMine().vipHistoryList;
            break;

        case 0:
            history = IndexMineApi.getIndexMine().beansHistoryList;
            break;

        case 1:
            history = IndexMineApi.getIndexMine().vipHistoryList;
            break;
        }
        return history;
    }

    @Override
    public ArrayList loadPage(int i, Object obj) {
        Logger.debug(ActivityHistory.TAG, "loadData, page = " + i);
        ArrayList history;
        // All three branches make the same call, so the type and page number are passed straight
        // to getHistoryList.
        switch(historyActivity.historyType) {
        default:
            history = IndexMineApi.getHistoryList(historyActivity.historyType, i);
            break;

        case 0:
            history = IndexMineApi.getHistoryList(historyActivity.historyType, i);
            break;

        case 1:
            history = IndexMineApi.getHistoryList(historyActivity.historyType, i);
            break;
        }
        return history;
    }
}
