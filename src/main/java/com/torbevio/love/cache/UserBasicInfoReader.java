/*
 * Copies one row of the user basic info table, field by field, into the UserInfo object it was
 * given. It is used by UserBasicInfoTable.loadUserBasicInfo, which filters on user_id.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.data.model.UserInfo;

class UserBasicInfoReader implements CursorReader {

    final UserBasicInfoTable owner;
    final UserInfo userBasicInfo;

    UserBasicInfoReader(UserBasicInfoTable owner, UserInfo iter) {
        this.owner = owner;
        this.userBasicInfo = iter;
    }

    @Override
    public void readCursor(Cursor cursor) {
        // Only the current row is read. When several rows match, the first one that SqlTable.query
        // moved to is used, and UserInfo fields not listed here keep their previous values.
        userBasicInfo.userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        userBasicInfo.jobId = cursor.getInt(cursor.getColumnIndex("job_id"));
        userBasicInfo.monthlyIncomeId = cursor.getInt(cursor.getColumnIndex("monthly_income_id"));
        userBasicInfo.weight = cursor.getInt(cursor.getColumnIndex("weight"));
        userBasicInfo.educationId = cursor.getInt(cursor.getColumnIndex("education_id"));
        userBasicInfo.blood = cursor.getString(cursor.getColumnIndex("blood"));
        userBasicInfo.constellationId = cursor.getInt(cursor.getColumnIndex("constellation_id"));
        userBasicInfo.selfEvaluationId = cursor.getInt(cursor.getColumnIndex("self_evaluation_id"));
        userBasicInfo.interest = cursor.getString(cursor.getColumnIndex("interest"));
        userBasicInfo.exerciseId = cursor.getInt(cursor.getColumnIndex("exercise_id"));
        userBasicInfo.smokingId = cursor.getInt(cursor.getColumnIndex("smoking_id"));
        userBasicInfo.drinkingId = cursor.getInt(cursor.getColumnIndex("drinking_id"));
    }
}
