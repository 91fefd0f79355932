/*
 * Saves and loads the mate-preference fields of a UserInfo in tbl_user_mate_info, one row per
 * user_id. saveMateInfo copies thirteen fields into ContentValues and upserts the row for that
 * user. loadMateInfo reads the row back through MateInfoCursorReader, which looks up the same
 * column names.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.data.model.UserInfo;

public class MateInfoTable extends SqlTable {
    protected static final String TAG = MateInfoTable.class.getSimpleName();

    public MateInfoTable() {
        super("tbl_user_mate_info");
    }

    public void saveMateInfo(UserInfo info) {
        ContentValues cv = new ContentValues();

        cv.put("user_id", info.userId);
        cv.put("age_low", info.mateAgeLow);
        cv.put("age_up", info.mateAgeUp);
        cv.put("province_id", info.mateProvinceId);
        cv.put("city_id", info.mateCityId);
        cv.put("town_id", info.mateTownId);
        cv.put("height_low", info.mateHeightLow);
        cv.put("height_up", info.mateHeightUp);
        cv.put("marital_id", info.mateMaritalId);
        cv.put("monthly_income_id", info.mateMonthlyIncomeId);
        cv.put("education_id", info.mateEducationId);
        cv.put("head_flag", info.mateHeadFlag);
        cv.put("sex", info.mateSex);

        // For userId 42 this builds user_id = "42". The id is quoted here, while loadMateInfo
        // appends the bare id to USER_ID_CLAUSE.
        String whereClause = String.format("%s = \"%s\"", "user_id", info.userId);
        upsert(cv, whereClause);
    }

    /**
     * The row is chosen by userId.
     */
    public void loadMateInfo(int userId, UserInfo info) {
        String whereClause = USER_ID_CLAUSE + userId;
        // The reader fills info itself, so nothing is returned and the caller reads results from
        // its own object.
        query(new MateInfoCursorReader(this, info), whereClause);
    }
}
