/*
 * Hook that lets NamedItemReader callers copy extra columns of the current row into a DictEntry.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.data.model.DictEntry;

public interface RowCallback {

    public void onRow(DictEntry item, Cursor cursor);
}
