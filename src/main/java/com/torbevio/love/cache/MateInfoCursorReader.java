/*
 * Copies one row of the mate-preference table into the mate fields of a caller-supplied UserInfo.
 * MateInfoTable.loadMateInfo builds this reader over that UserInfo and passes it to query with a
 * user_id clause. readCursor writes into the shared object in place rather than returning a new
 * one, so the caller reads the result from the UserInfo it passed in.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.data.model.UserInfo;

class MateInfoCursorReader implements CursorReader {
    final MateInfoTable table;

    final UserInfo info;

    MateInfoCursorReader(MateInfoTable table, UserInfo info) {
        this.table = table;
        this.info = info;
    }

    @Override
    public void readCursor(Cursor cursor) {

        // Each column is looked up by name, so these names must match the keys that
        // MateInfoTable.saveMateInfo puts into its ContentValues.
        info.userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        info.mateAgeLow = cursor.getInt(cursor.getColumnIndex("age_low"));
        info.mateAgeUp = cursor.getInt(cursor.getColumnIndex("age_up"));
        info.mateProvinceId = cursor.getInt(cursor.getColumnIndex("province_id"));
        info.mateCityId = cursor.getInt(cursor.getColumnIndex("city_id"));
        info.mateTownId = cursor.getInt(cursor.getColumnIndex("town_id"));
        info.mateHeightLow = cursor.getInt(cursor.getColumnIndex("height_low"));
        info.mateHeightUp = cursor.getInt(cursor.getColumnIndex("height_up"));
        info.mateMaritalId = cursor.getInt(cursor.getColumnIndex("marital_id"));
        info.mateMonthlyIncomeId = cursor.getInt(cursor.getColumnIndex("monthly_income_id"));
        info.mateEducationId = cursor.getInt(cursor.getColumnIndex("education_id"));
        info.mateHeadFlag = cursor.getInt(cursor.getColumnIndex("head_flag"));
        // The table's sex column fills mateSex, not UserInfo.sex, so loading mate info leaves the
        // user's own sex field as it was.
        info.mateSex = cursor.getInt(cursor.getColumnIndex("sex"));

    }
}
