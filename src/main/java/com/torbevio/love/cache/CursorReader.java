/*
 * Callback through which SqlTable's query helpers hand over a cursor that is already on its first
 * row.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

public interface CursorReader {

    public void readCursor(Cursor cursor);
}
