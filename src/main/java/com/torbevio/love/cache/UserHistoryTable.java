/*
 * Records orders in tbl_user_history and reads them back by type and user. addHistory inserts a
 * row whose id is taken from the Order, deleteHistoryByType removes all rows of one type for every
 * user, and queryHistory filters the rows and sorts them through UserHistoryReader and
 * Order.sortList.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.Order;

import java.util.ArrayList;

public class UserHistoryTable extends SqlTable {

    protected static final String LOG_TAG = UserHistoryTable.class.getSimpleName();

    public UserHistoryTable() {
        super("tbl_user_history");
    }

    /**
     * 插入账户的金币纪录
     */
    public int addHistory(Order indexHistory) {
        Logger.d(LOG_TAG, "addHistory, indexHistory = " + indexHistory.toString());
        // id, user_id, subject, out_trade_no, status, type, create_time
        ContentValues values = new ContentValues();
        values.put("id", indexHistory.id);
        values.put("user_id", indexHistory.userId);
        values.put("subject", indexHistory.subject);
        values.put("out_trade_no", indexHistory.outTradeNo);
        values.put("status", indexHistory.status);
        values.put("type", indexHistory.type);
        values.put("create_time", indexHistory.createTime);
        return insert(values);
    }

    /**
     * 清除指定类型历史
     */
    public void deleteHistoryByType(int type) {
        // Builds a clause such as "type=3" with no spaces, and it matches rows of every user.
        delete(String.format("%s=%s", "type", type));
    }

    /**
     * @param type 历史类型
     */
    public ArrayList queryHistory(int type, int uid) {
        Logger.d(LOG_TAG, "queryHistory");
        ArrayList result = new ArrayList();
        // Although named orderby, this string is the where clause; for example, type 1 and uid 8
        // give "type=1 AND user_id=8".
        String orderby = String.format("%s=%s AND %s=%s", "type", type, "user_id", uid);
        query(new UserHistoryReader(this, uid, result), orderby);
        // Sorting happens after reading, and an empty result stays an empty list.
        Order.sortList(result);

        Logger.d(LOG_TAG, "queryHistory, result = " + result);
        return result;
    }
}
