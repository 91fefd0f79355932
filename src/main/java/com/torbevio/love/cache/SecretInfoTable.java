/*
 * Saves and loads a user's personal-detail fields of UserInfo in tbl_user_secret_info, keyed by
 * user_id. saveSecretInfo maps thirteen fields into ContentValues and upserts the row matched by
 * USER_ID_CLAUSE plus the id. loadSecretInfo queries with the same clause and hands the row to
 * LoveInfoReader, which fills the caller's UserInfo in place.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;

import com.torbevio.love.data.model.UserInfo;

public class SecretInfoTable extends SqlTable {
    protected static final String TAG = SecretInfoTable.class.getSimpleName();

    public SecretInfoTable() {
        super("tbl_user_secret_info");
    }

    public void saveSecretInfo(UserInfo info) {
        ContentValues cv = new ContentValues();

        cv.put("user_id", info.userId);
        cv.put("long_love", info.longLove);
        cv.put("lover_nature_id", info.loverNatureId);
        cv.put("premarital_sex_id", info.premaritalSexId);
        cv.put("parents_id", info.parentsId);
        // The field childrenId is stored under the key childen_id as written, and the reader must
        // look up that same key to get it back.
        cv.put("childen_id", info.childrenId);
        // This marital_id holds the user's own maritalId, separate from the mateMaritalId that the
        // mate table stores under a column of the same name.
        cv.put("marital_id", info.maritalId);
        cv.put("family_id", info.familyId);
        cv.put("worktime_id", info.worktimeId);
        cv.put("religion_id", info.religionId);
        cv.put("house_id", info.houseId);
        cv.put("car_id", info.carId);
        cv.put("access_permission", info.accessPermission);

        String whereClause = USER_ID_CLAUSE + info.userId;
        upsert(cv, whereClause);
    }

    /**
     * The row is chosen by userId, and LoveInfoReader fills info from it.
     */
    public void loadSecretInfo(int userId, UserInfo info) {
        String whereClause = USER_ID_CLAUSE + userId;
        query(new LoveInfoReader(this, info), whereClause);
    }
}
