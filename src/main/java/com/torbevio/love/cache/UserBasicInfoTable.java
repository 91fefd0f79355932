/*
 * Saves and loads the profile detail fields of UserInfo in tbl_user_basic_info, keyed by user_id.
 * saveUserBasicInfo upserts one row per user, and loadUserBasicInfo fills a caller-owned UserInfo
 * through UserBasicInfoReader.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.data.model.UserInfo;

public class UserBasicInfoTable extends SqlTable {

    protected static final String LOG_TAG = UserBasicInfoTable.class.getSimpleName();

    public UserBasicInfoTable() {
        super("tbl_user_basic_info");
    }

    /**
     * 保存用户基本信息。
     */
    public void saveUserBasicInfo(UserInfo userInfo) {
        // These column names must match the ones UserBasicInfoReader reads, or the loaded fields
        // will not be filled.
        ContentValues values = new ContentValues();
        values.put("user_id", userInfo.userId);
        values.put("job_id", userInfo.jobId);
        values.put("monthly_income_id", userInfo.monthlyIncomeId);
        values.put("weight", userInfo.weight);
        values.put("education_id", userInfo.educationId);
        values.put("blood", userInfo.blood);
        values.put("constellation_id", userInfo.constellationId);
        values.put("self_evaluation_id", userInfo.selfEvaluationId);
        values.put("interest", userInfo.interest);
        values.put("exercise_id", userInfo.exerciseId);
        values.put("smoking_id", userInfo.smokingId);
        values.put("drinking_id", userInfo.drinkingId);

        // Example: user 12 gives "user_id = 12". An existing row for that user is updated,
        // otherwise a row is inserted, and the id that upsert returns is discarded.
        String select = USER_ID_CLAUSE + userInfo.userId;
        upsert(values, select);
    }

    /**
     * 按照用户id读取该用户的基本信息。
     */
    public void loadUserBasicInfo(int myId, UserInfo userInfo) {
        // Fields are written into the passed object and left unchanged when no row matches.
        String select = USER_ID_CLAUSE + myId;
        query(new UserBasicInfoReader(this, userInfo), select);
    }
}
