/*
 * Keeps each user's main account profile in tbl_user_info, with one row per user_id. saveUserInfo
 * upserts all profile columns, loadUserInfo fills a caller-owned UserInfo through
 * UserInfoCursorReader, and the static upgradeTable migrates the table during a database upgrade.
 * Save and load both use SqlTable's "user_id = " prefix, so they address the same row.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserInfo;

/**
 * 存储用户的基本信息
 */
public class UserInfoTable extends SqlTable {

    protected static final String LOG_TAG = UserInfoTable.class.getSimpleName();

    public UserInfoTable() {
        super("tbl_user_info");
    }

    /**
     * 插入账户的基本信息
     */
    public void saveUserInfo(UserInfo userInfo) {
        // All columns are written on each save, so any field still at its default in the UserInfo
        // overwrites the stored value.
        ContentValues values = new ContentValues();

        values.put("user_id", userInfo.userId);
        values.put("phone", userInfo.phone);
        values.put("email", userInfo.email);
        values.put("qq_id", userInfo.qqId);
        values.put("sina_id", userInfo.sinaId);
        values.put("sex", userInfo.sex);
        values.put("password", userInfo.password);
        values.put("nickname", userInfo.nickname);
        values.put("province_id", userInfo.provinceId);
        values.put("city_id", userInfo.cityId);
        values.put("town_id", userInfo.townId);
        values.put("birthday", userInfo.birthday);
        values.put("age", userInfo.age);
        values.put("height", userInfo.height);
        values.put("personality", userInfo.personality);
        values.put("love_voice_url", userInfo.loveVoiceUrl);
        values.put("love_voice_time", userInfo.loveVoiceTime);
        values.put("love_voice_flag", userInfo.loveVoiceFlag);

        // 已审核的三种头像
        values.put("head_url_h", userInfo.headUrlH);
        values.put("head_url_m", userInfo.headUrlM);
        values.put("head_url", userInfo.headUrl);
        // 待审核的三种头像
        values.put("pre_head_url_h", userInfo.preHeadUrlH);
        values.put("pre_head_url_m", userInfo.preHeadUrlM);
        values.put("pre_head_url", userInfo.preHeadUrl);
        // 审核状态
        values.put("head_status", userInfo.headStatus);

        values.put("gold", userInfo.gold);
        values.put("glamour", userInfo.glamour);
        values.put("online", userInfo.online);
        values.put("login_time", userInfo.loginTime);
        values.put("vip_time", userInfo.vipTime);

        // Example: user 12 gives "user_id = 12". An existing row is updated in place, otherwise a
        // new one is inserted.
        String select = USER_ID_CLAUSE + userInfo.userId;
        upsert(values, select);
    }

    /**
     * 按照用户id读取该用户的基本信息。
     */
    public void loadUserInfo(int userId, UserInfo userInfo) {
        // Fields stay unchanged when no row exists.
        String select = USER_ID_CLAUSE + userId;
        query(new UserInfoCursorReader(this, userInfo), select);
    }

    /**
     * Because it is static and takes a raw SQLiteDatabase, it works without a SqlTable instance or
     * the application's data manager.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion,
                                    int newVersion) {
        // Only the step from 27 to 28 is handled; any other pair of versions leaves the table as
        // it is.
        if (27 == oldVersion && 28 == newVersion) {
            Logger.d(LOG_TAG, "upgradeTable");
            db.beginTransaction();
            // The rename and the import run inside one transaction. Once it commits, the old rows are
            // in tbl_user_info_temp and again in tbl_user_info.
            String sql = "ALTER TABLE " + "tbl_user_info" + " RENAME TO "
                    + "tbl_user_info_temp";
            Logger.d(LOG_TAG, "upgradeTable, sql = " + sql);
            db.execSQL(sql);

            // 把旧表的数据导入重建的表
            sql = "CREATE TABLE " + "tbl_user_info" + " AS SELECT * FROM "
                    + "tbl_user_info_temp";
            Logger.d(LOG_TAG, "upgradeTable, import sql = " + sql);
            // SQLite's CREATE TABLE AS SELECT copies the column names and the data, but not the
            // old table's constraints or defaults.
            db.execSQL(sql);

            // Marking success before endTransaction commits both; without it endTransaction rolls
            // them back.
            db.setTransactionSuccessful();
            db.endTransaction();
            Logger.d(LOG_TAG, "upgradeTable end");
        }
    }
}
