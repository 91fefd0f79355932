/*
 * Open helper that forwards SQLiteOpenHelper's create and upgrade callbacks to the owning
 * LoveDatabase, which holds the schema logic. The owner is fixed at construction.
 */
package com.torbevio.love.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbevio.love.common.util.Logger;

class LoveDatabaseHelper extends SQLiteOpenHelper {

	public LoveDatabaseHelper(LoveDatabase mTorbevioDatabase, Context context,
			String fullDbPath, SQLiteDatabase.CursorFactory object, int verCurrent) {
		super(context, fullDbPath, object, verCurrent);
		owner = mTorbevioDatabase;
		Logger.debug(LoveDatabase.TAG, "OpenHelper");
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.debug(LoveDatabase.TAG, "OpenHelper, onCreate");
		owner.createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.debug(LoveDatabase.TAG, "OpenHelper, onUpgrade");
		// The versions are copied onto the owner's fields before upgradeDatabase runs with the
		// same values.
		owner.oldVersion = oldVersion;
		owner.newVersion = newVersion;
		owner.upgradeDatabase(db, oldVersion, newVersion);
	}

	final LoveDatabase owner;
}
