/*
 * Row callback that copies the color and sex columns of the current cursor row into the given
 * DictEntry; the query must return both columns.
 */
package com.torbevio.love.data.model;

import android.database.Cursor;

import com.torbevio.love.cache.RowCallback;

final class PersonalityRowMapper implements RowCallback {

    PersonalityRowMapper() {
    }

    @Override
    public void onRow(DictEntry personality, Cursor cursor) {
    	personality.color = cursor.getString(cursor.getColumnIndex("color"));
    	personality.sex = cursor.getInt(cursor.getColumnIndex("sex"));
    }
}
