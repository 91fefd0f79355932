/*
 * Row callback that copies the current cursor row's color column into the given DictEntry; the
 * query must return a column named color.
 */
package com.torbevio.love.data.model;

import android.database.Cursor;

import com.torbevio.love.cache.RowCallback;

final class ColorRowMapper implements RowCallback {

    ColorRowMapper() {
    }

    @Override
    public void onRow(DictEntry interest, Cursor cursor) {
        interest.color = cursor.getString(cursor.getColumnIndex("color"));
    }
}
