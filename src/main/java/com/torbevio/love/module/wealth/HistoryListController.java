/*
 * Pull-to-refresh list controller for ActivityHistory, built over a HistoryDataLoader that
 * supplies the rows and their adapter.
 */
package com.torbevio.love.module.wealth;

import android.content.Context;

import com.torbevio.love.common.util.PullListController;

public class HistoryListController extends PullListController {
    final ActivityHistory historyActivity;

    public HistoryListController(ActivityHistory activityHistory, Context context, HistoryDataLoader historydataloader) {
        super(context, historydataloader);
        historyActivity = activityHistory;
    }
}
