/*
 * Fills one UserInfo from the cursor's current row by copying thirteen integer columns, each
 * looked up by name. readCursor never moves the cursor, so the caller must position it on a row
 * first. Results land in the UserInfo passed at construction, and the caller reads them through
 * its own reference.
 */
package com.torbevio.love.cache;

import android.database.Cursor;

import com.torbevio.love.data.model.UserInfo;

class LoveInfoReader implements CursorReader {

	LoveInfoReader(SecretInfoTable mocinfoTable, UserInfo mUserInfo) {
		owner = mocinfoTable;
		userInfo = mUserInfo;
	}

	@Override
	public void readCursor(Cursor cursor) {
		userInfo.userId = cursor.getInt(cursor
				.getColumnIndex("user_id"));

		userInfo.longLove = cursor.getInt(cursor
				.getColumnIndex("long_love"));

		userInfo.loverNatureId = cursor.getInt(cursor
				.getColumnIndex("lover_nature_id"));

		userInfo.premaritalSexId = cursor.getInt(cursor
				.getColumnIndex("premarital_sex_id"));

		userInfo.parentsId = cursor.getInt(cursor
				.getColumnIndex("parents_id"));

		// The name childen_id must match the table's column exactly, because getColumnIndex looks
		// it up by that string.
		userInfo.childrenId = cursor.getInt(cursor
				.getColumnIndex("childen_id"));

		userInfo.maritalId = cursor.getInt(cursor
				.getColumnIndex("marital_id"));

		userInfo.familyId = cursor.getInt(cursor
				.getColumnIndex("family_id"));

		userInfo.worktimeId = cursor.getInt(cursor
				.getColumnIndex("worktime_id"));

		userInfo.religionId = cursor.getInt(cursor
				.getColumnIndex("religion_id"));

		userInfo.houseId = cursor.getInt(cursor
				.getColumnIndex("house_id"));

		userInfo.carId = cursor.getInt(cursor
				.getColumnIndex("car_id"));

		userInfo.accessPermission = cursor.getInt(cursor
				.getColumnIndex("access_permission"));
	}

	/**
	 * Stored at construction but not read by readCursor.
	 */
	final SecretInfoTable owner;
	final UserInfo userInfo;
}
