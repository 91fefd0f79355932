/*
 * Fills a caller-supplied UserInfo from one row of the user table. Each column is copied by name
 * into its matching field, and then the vip flag is derived from vip_time. Results land in the
 * shared UserInfo rather than in a return value, so the caller must keep the object it passed to
 * see them.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;

class UserInfoCursorReader implements CursorReader
{
    final UserInfoTable table;
    
    final UserInfo info;
    
    UserInfoCursorReader(UserInfoTable table, UserInfo info)
    {
        this.table = table;
        this.info = info;
    }
    
    @Override
    public void readCursor(Cursor cursor)
    {
        // Columns are fetched by name, so a column renamed in the table must be renamed here as
        // well, or the read no longer matches.
        info.userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        info.phone = cursor.getString(cursor.getColumnIndex("phone"));
        info.email = cursor.getString(cursor.getColumnIndex("email"));
        info.qqId = cursor.getString(cursor.getColumnIndex("qq_id"));
        info.sinaId = cursor.getString(cursor.getColumnIndex("sina_id"));
        // Numeric columns such as sex, the region ids, height, gold and glamour are read with
        // getInt, while most other columns are read as strings.
        info.sex = cursor.getInt(cursor.getColumnIndex("sex"));
        info.password = cursor.getString(cursor.getColumnIndex("password"));
        info.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        info.provinceId = cursor.getInt(cursor.getColumnIndex("province_id"));
        info.cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
        info.townId = cursor.getInt(cursor.getColumnIndex("town_id"));
        info.birthday = cursor.getString(cursor.getColumnIndex("birthday"));
        // age is read as text, not as a number, so it is kept exactly as stored and is never
        // parsed here.
        info.age = cursor.getString(cursor.getColumnIndex("age"));
        info.height = cursor.getInt(cursor.getColumnIndex("height"));
        info.personality = cursor.getString(cursor.getColumnIndex("personality"));
        info.loveVoiceUrl = cursor.getString(cursor.getColumnIndex("love_voice_url"));
        info.loveVoiceTime = cursor.getInt(cursor.getColumnIndex("love_voice_time"));
        info.loveVoiceFlag = cursor.getString(cursor.getColumnIndex("love_voice_flag"));
        // Three current head-image URLs and three pre_ URLs are copied separately, and headStatus
        // is read next to them.
        info.headUrlH = cursor.getString(cursor.getColumnIndex("head_url_h"));
        info.headUrlM = cursor.getString(cursor.getColumnIndex("head_url_m"));
        info.headUrl = cursor.getString(cursor.getColumnIndex("head_url"));
        info.preHeadUrlH = cursor.getString(cursor.getColumnIndex("pre_head_url_h"));
        info.preHeadUrlM = cursor.getString(cursor.getColumnIndex("pre_head_url_m"));
        info.preHeadUrl = cursor.getString(cursor.getColumnIndex("pre_head_url"));
        info.headStatus = cursor.getInt(cursor.getColumnIndex("head_status"));
        info.gold = cursor.getInt(cursor.getColumnIndex("gold"));
        info.glamour = cursor.getInt(cursor.getColumnIndex("glamour"));
        // online and recommend are strings, not ints, so callers compare them as text.
        info.online = cursor.getString(cursor.getColumnIndex("online"));
        info.recommend = cursor.getString(cursor.getColumnIndex("recommend"));
        info.createTime = cursor.getString(cursor.getColumnIndex("create_time"));
        info.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));
        info.loginTime = cursor.getString(cursor.getColumnIndex("login_time"));
        // vipTime is assigned before the check below, so the parse always sees this row's value,
        // never a stale one.
        info.vipTime = cursor.getString(cursor.getColumnIndex("vip_time"));
        // vip_time is text holding epoch milliseconds, and VIP applies only while it lies in the
        // future. An empty value skips the parse, but a non-numeric one throws out of readCursor.
        // vip is never cleared here, so an expired time leaves the value info already had.
        if (!StringUtil.isEmpty(info.vipTime) && Long.parseLong(info.vipTime) > System.currentTimeMillis())
        {
            // With vip_time 5000 and a clock reading 4000, vip becomes VALUE_ONE. This is the same
            // value that UserInfoComparator ranks ahead of others.
            info.vip = ProfileOptions.VALUE_ONE;
        }
    }
}
