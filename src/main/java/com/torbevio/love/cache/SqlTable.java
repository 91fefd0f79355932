/*
 * Base class for each cache table. It holds the table name and the database handle taken from the
 * application object, and offers insert, upsert and delete plus two query helpers for which
 * subclasses build where clauses. Both query helpers move the cursor to the first row only when
 * rows exist, hand it to a CursorReader, and close it in a finally block, logging exceptions
 * instead of rethrowing them.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.common.util.Logger;

public class SqlTable {

    private static final String LOG_TAG = SqlTable.class.getSimpleName();

    /**
     * Each constant ends in "= ", so appending an int produces a full clause; for example,
     * ID_CLAUSE + 7 gives "id = 7".
     */
    public static final String ID_CLAUSE = String.format("%s = ", "id");
    public static final String USER_ID_CLAUSE = String.format("%s = ", "user_id");
    public static final String SEND_ID_CLAUSE = String.format("%s = ", "send_id");
    public static final String RECEIVE_ID_CLAUSE = String.format("%s = ", "receive_id");
    public static final String FROM_USER_ID_CLAUSE = String.format("%s = ", "from_user_id");
    public static final String TO_USER_ID_CLAUSE = String.format("%s = ", "to_user_id");
    public static final String TYPE_CLAUSE = String.format("%s = ", "type");
    public static final String MSG_ID_CLAUSE = String.format("%s = ", "msg_id");
    public static final String READ_STATUS_CLAUSE = String.format("%s = ", "read_status");

    /**
     * The handle is fetched once in the constructor, so a table object can only be built once the
     * application's data manager is available.
     */
    protected LoveDatabase db;

    private String tableName;

    public SqlTable(String tableName) {
        db = LoveApplication.getInstance().getDataManager();
        this.tableName = tableName;
    }

    /**
     * 插入一条新数据
     */
    int insert(ContentValues values) {
        int id = db.insertRow(tableName, values);
        Logger.d(LOG_TAG, "[insert] id = " + id);
        return id;
    }

    /**
     * 若不存在，则插入；若存在，则更新
     */
    int upsert(ContentValues values, String select) {
        Logger.d(LOG_TAG, "[add] select = " + select);
        Cursor cursor = db.queryWhere(tableName, select);
        int id = -1;
        if (null == cursor) {
            return id;
        }
        // All existing rows that match select are updated in one call, and the returned id stays
        // -1 in this case.
        if (cursor.getCount() > 0) {
            int count = db.updateRows(tableName, values, select);
            Logger.d(LOG_TAG, "[update] count = " + count);
        } else {
            // With no match, a new row is inserted and its id is returned.
            id = db.insertRow(tableName, values);
            Logger.d(LOG_TAG, "[insert] id = " + id);
        }
        cursor.close();
        return id;
    }

    /**
     * 删除记录
     *
     * @param where 删除条件
     */
    void delete(String where) {
        int count = db.deleteWhere(tableName, where);
        Logger.d(LOG_TAG, String.format("delete %s, count = %d", where, count));
    }

    /**
     * 查询
     *
     * @param reader 回调
     * @param where  查询条件
     */
    void query(CursorReader reader, String where) {
        Logger.e(LOG_TAG, "[query] selection = " + where);
        Cursor cursor = db.queryWhere(tableName, where);
        try {
            // Readers loop from the current position, so the cursor is moved to the first row
            // here. On an empty result the reader is never called, which leaves the caller's
            // objects untouched.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                reader.readCursor(cursor);
            }
        } catch (Exception e) {
            // Errors raised while reading, such as a missing column, are logged and swallowed; the
            // caller keeps whatever the reader had stored before the failure.
            Logger.logException(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * Unlike query, this goes through db.queryTable and passes its first argument as the third
     * parameter of that call.
     */
    void queryAll(String orderby, CursorReader reader) {
        Logger.d(LOG_TAG, "queryAll");

        Cursor cursor = db.queryTable(tableName, null, orderby, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                reader.readCursor(cursor);
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }
}
