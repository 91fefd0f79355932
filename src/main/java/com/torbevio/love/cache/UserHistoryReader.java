/*
 * Builds an Order for each row of the user history table and appends it to the caller's list. Each
 * Order is stamped with the userId passed in rather than a value read from the row.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.Order;

import java.util.ArrayList;

class UserHistoryReader implements CursorReader {

    final UserHistoryTable owner;
    final int userId;
    final ArrayList histories;

    UserHistoryReader(UserHistoryTable owner, int userId, ArrayList histories) {
        this.owner = owner;
        this.userId = userId;
        this.histories = histories;
    }

    @Override
    public void readCursor(Cursor cursor) {
        int count = cursor.getCount();
        Logger.d(UserHistoryTable.LOG_TAG, "onQueryResult, count = " + count);
        // Counts down from getCount(), starting at the row SqlTable.query selected, and produces
        // one Order per row.
        while (count > 0) {
            Order history = new Order();
            history.id = cursor.getInt(cursor.getColumnIndex("id"));
            // queryHistory filters on the same uid it passes here, so the stamped value equals the
            // row's user_id column.
            history.userId = userId;
            history.subject = cursor.getString(cursor.getColumnIndex("subject"));
            history.outTradeNo = cursor.getString(cursor.getColumnIndex("out_trade_no"));
            history.status = cursor.getInt(cursor.getColumnIndex("status"));
            history.createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
            history.type = cursor.getInt(cursor.getColumnIndex("type"));
            histories.add(history);
            --count;
            cursor.moveToNext();
        }
    }
}
