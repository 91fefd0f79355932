package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.data.model.UserInfo;

/**
 * Cache table for a user's private profile answers, with rows keyed by user_id.
 */
public class SecretInfoTable extends SqlTable {
    protected static final String TAG = SecretInfoTable.class.getSimpleName();

    public SecretInfoTable() {
        super("tbl_user_secret_info");
    }

    /**
     * Column names, including childen_id, are the stored names. Renaming one here stops reads of
     * rows already written.
     */
    public void saveSecretInfo(UserInfo info) {
        ContentValues cv = new ContentValues();

        cv.put("user_id", info.userId);
        cv.put("long_love", info.secretLongLove);
        cv.put("lover_nature_id", info.secretLoverNatureId);
        cv.put("premarital_sex_id", info.secretPremaritalSexId);
        cv.put("parents_id", info.secretParentsId);
        cv.put("childen_id", info.secretChildrenId);
        cv.put("marital_id", info.secretMaritalId);
        cv.put("family_id", info.secretFamilyId);
        cv.put("worktime_id", info.secretWorktimeId);
        cv.put("religion_id", info.secretReligionId);
        cv.put("house_id", info.secretHouseId);
        cv.put("car_id", info.secretCarId);
        cv.put("access_permission", info.secretAccessPermission);

        String whereClause = USER_ID_CLAUSE + info.userId;
        upsert(cv, whereClause);
    }

    /**
     * The row is chosen by info.userId, and LoveInfoReader fills info from it.
     */
    public void loadSecretInfo(int userId, UserInfo info) {
        String whereClause = USER_ID_CLAUSE + info.userId;
        query(new LoveInfoReader(this, info), whereClause);
    }
}
