/*
 * Reads id and name from each row into a DictEntry, lets an optional RowCallback fill further
 * fields from the same row, and appends the entry to the caller's list.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.DictEntry;

import java.util.List;

class NamedItemReader implements CursorReader {

    final NamedItemTable owner;
    final RowCallback rowCallback;
    final List result;

    NamedItemReader(NamedItemTable owner, RowCallback handler, List result) {
        this.owner = owner;
        this.rowCallback = handler;
        this.result = result;
    }

    @Override
    public void readCursor(Cursor cursor) {
        int count = cursor.getCount();
        Logger.d(NamedItemTable.LOG_TAG, "onQueryResult, count = " + count);
        while (count > 0) {
            DictEntry item = new DictEntry();
            item.id = cursor.getInt(cursor.getColumnIndex("id"));
            item.name = cursor.getString(cursor.getColumnIndex("name"));
            // The callback runs before the entry is added and before the cursor advances, so it
            // sees the row that produced the entry. A null callback means no extra fields are
            // read.
            if (rowCallback != null) {
                rowCallback.onRow(item, cursor);
            }
            result.add(item);
            --count;
            cursor.moveToNext();
        }
    }
}
