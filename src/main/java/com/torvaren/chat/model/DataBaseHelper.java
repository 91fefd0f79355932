/*
 * Keeps one shared SQLiteOpenHelper for chat.db, whose onCreate builds the messages table, and
 * offers helpers to read a table's CREATE statement from sqlite_master and to close a cursor and
 * database together. Callers reach the helper through getInstance, since the constructor is
 * private.
 */
package com.torvaren.chat.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
	private static DataBaseHelper helper = null;
	public static byte[] lock = new byte[1];
	private static final String DATABASE_NAME = "chat.db";
	private static final int DATABASE_VERSION = 1;

	private DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static DataBaseHelper getInstance(Context context) {
		// Created on the first call with that call's context; contexts passed on later calls are
		// ignored.
		if (helper == null) {
			helper = new DataBaseHelper(context);
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase
				.execSQL("CREATE TABLE IF NOT EXISTS messages(id integer primary key autoincrement,userid varchar(100),toUserID varchar(30), msg varchar(3000),date varchar(30),froms varchar(30),msgType integer,msgID integer, mark varchar(50),sendFileState integer,sendState integer,state integer,uniqueid varchar(50),isread integer,currentUserid varchar(30));");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		// Only logs; the schema is left as it is.
		if (newVersion > oldVersion) {
			LogUtil.log(LogUtil.LOG_ENUM.INFO, "数据库升级");
		}
	}

	/**
	 * 
	 * @param mDb
	 *            SQLiteDatabase
	 * @param tableName
	 *            表名
	 * @return 建表语句，查询失败时为 null
	 */
	public String getSql(SQLiteDatabase mDb, String tableName) {
		Cursor cursor = null;
		String sql = null;
		try {
			cursor = mDb
					.rawQuery(
							"select sql from sqlite_master where tbl_name=? and type=?",
							new String[] { tableName, "table" });
			// Only the first matching row is read; a missing table leaves sql null, and any query
			// error is swallowed with the same null result.
			if (cursor.moveToNext()) {
				sql = cursor.getString(0);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return sql;
	}

	/**
	 * 关闭数据库链接
	 * 
	 * @param rs
	 *            Cursor
	 * @param db
	 *            SQLiteDatabase
	 */
	public void closeDBConnection(Cursor rs, SQLiteDatabase db) {
		try {
			// The cursor is closed before the database; an exception from either is logged and not
			// rethrown.
			if (rs != null) {
				rs.close();
			}
			if (db != null) {
				db.close();
			}
		} catch (Exception e) {
			LogUtil.log(LogUtil.LOG_ENUM.ERROR, "Create Sqlite DBConnection is error");
			e.printStackTrace();
		}
	}
}
