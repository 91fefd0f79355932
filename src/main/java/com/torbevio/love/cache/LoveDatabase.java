/*
 * Opens the app's SQLite database in the app files directory and seeds it from a bundled raw
 * resource when the file is missing or its recorded version differs from VER_CURRENT. It also
 * offers thin insert, query, update and delete wrappers. The constructor sets the static path,
 * then getDatabase runs checkDbFile and passes the resulting path to LoveDatabaseHelper. The
 * helper's callbacks call back into createTables and upgradeDatabase. The file version is kept in
 * GlobalPrefs under db_file_version, so GlobalPrefs must be initialised before construction.
 */
package com.torbevio.love.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbevio.love.AppConfig;
import com.torbevio.love.R;
import com.torbevio.love.common.cache.StreamUtils;
import com.torbevio.love.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class LoveDatabase extends CacheBase {
	/**
	 * Static, so each construction overwrites it for every instance. checkDbFile and
	 * upgradeDatabase both build the file path from it.
	 */
	private static String databasePath = "";
	public static final String TAG = LoveDatabase.class.getSimpleName();

	private SQLiteDatabase database = null;
	private Context mContext;

	private static LoveDatabase instance = null;

	private HashMap tableMap = null;

	/**
	 * Set by LoveDatabaseHelper.onUpgrade just before upgradeDatabase runs.
	 */
	int oldVersion;
	int newVersion;

	public LoveDatabase(Context context) {
		
		if (AppConfig.pushEnabled) {
		}
		// Must be set before getDatabase, because checkDbFile derives the database file path from
		// it.
		databasePath = context.getFilesDir().getAbsolutePath();
		
		Logger.debug(TAG, "database_path = " + databasePath);

		mContext = context;
		// database is still null at this point, so getDatabase performs the actual open.
		database = this.getDatabase();
		Logger.debug(TAG, "mSQLiteDatabase = " + database);
	}

	/**
	 * Copies the bundled raw database over dbFullPath in 8192-byte chunks. Any exception is logged
	 * and swallowed, and whatever was written so far stays on disk.
	 */
	private void copyDefaultDb(String dbFullPath) {
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = mContext.getResources().openRawResource(
					R.raw.ytlove);
			// 放入对应包名的某个文件中去
			myOutput = new FileOutputStream(dbFullPath);
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at end of stream, and the > 0 test ends the loop on that value too.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.close();
			myInput.close();
			Logger.error(TAG, "getDefaultDB, success ");
		} catch (Exception e) {
			Logger.error(TAG, "getDefaultDB, error = " + e.getMessage());
			Logger.printStackTrace(e);
		} finally {
			// The streams are closed again here so they are released even when a read or write
			// throws.
			StreamUtils.closeQuietly(myOutput);
			StreamUtils.closeQuietly(myInput);
		}
	}

	/**
	 * Passed to the open helper as the target version and also written to db_file_version.
	 * Changing it makes checkDbFile replace an existing file with the bundled copy.
	 */
	public static final int VER_CURRENT = 27;

	/**
	 * Opens lazily only while the field is null. On any exception the error is logged and null is
	 * returned, and the field stays null.
	 */
	private SQLiteDatabase getDatabase() {
		Logger.debug(TAG, "getDB, VER_CURRENT = " + VER_CURRENT);
		if (database == null) {
			try {
				String fullDbPath = checkDbFile();
				database = new LoveDatabaseHelper(this,
						mContext, fullDbPath, null, VER_CURRENT).getWritableDatabase();
				Logger.debug(TAG, "getDB, mSQLiteDatabase = " + database);
			} catch (Exception e) {
				Logger.printStackTrace(e);
				Logger.debug(TAG, "getDB, mSQLiteDatabase = " + database);
			}
		}
		return database;
	}

	/**
	 * 检查数据库文件是否存在 、版本一致
	 */
	private String checkDbFile() {

		// Creates the directory if needed, then copies the bundled file when the database file is
		// absent.
		String fullDbPath = this.databasePath + "/ytlove.sqlite";
		File mdirFile = new File(this.databasePath);
		// 检查mDirFile是否存在
		if (!mdirFile.exists()) {
			mdirFile.mkdir();
		}

		File mFile = new File(fullDbPath);

		// 检查dbFile是否存在
		if (!mFile.exists()) {
			Logger.error(TAG, "checkDBFile ," + fullDbPath + " isn't exist");
			this.copyDefaultDb(fullDbPath);
		} else {// 检查DB版本是否一致
			// A file with no recorded version counts as version 1. For example, with a stored 26
			// and VER_CURRENT 27, all global prefs are cleared, the file is deleted and the
			// bundled copy is written in its place.
			int sysDbVer = GlobalPrefs.getInt("db_file_version", 1);
			Logger.debug(TAG, "checkDBFile ,db_file_version =  " + sysDbVer);
			if (sysDbVer != VER_CURRENT) {
				GlobalPrefs.clear();
				boolean isDeleted = mFile.delete();
				if (isDeleted) {
					Logger.debug(TAG, "success ,delete " + this.databasePath);
				} else {
					Logger.debug(TAG, "failed ,delete " + this.databasePath);
				}
				// The copy runs even when the delete failed; FileOutputStream then overwrites the
				// existing file.
				this.copyDefaultDb(fullDbPath);
			}
		}
		// Recorded on every path, including after a failed copy, so the next check treats the file
		// as current.
		GlobalPrefs.putInt("db_file_version", VER_CURRENT);

		return fullDbPath;
	}

	public int insertRow(String tableName, ContentValues createrow) {
		// Passes "Null" as the nullColumnHack. The long row id is narrowed to int, and -1 signals
		// a failed insert.
		return (int) this.database.insert(tableName, "Null", createrow);
	}

	public Cursor queryRows(boolean distinct, String table, String selection,
			String groupBy, String having, String orderBy, String limit) {
		// Always selects every column and binds no arguments, so selection must be a complete
		// WHERE clause.
		return this.database.query(distinct, table, new String[] { "*" },
				selection, null, groupBy, having, orderBy, limit);
	}

	public Cursor queryWhere(String table, String string) {
		return this.queryRows(false, table, string, null, null, null, null);
	}

	/**
	 * Unlike queryRows, the caller chooses the columns and can bind selectionArgs.
	 */
	public Cursor queryTable(String tableName, String[] columns, String string, String[] selectionArgs, String orderBy) {
		Logger.debug(TAG,"mSQLiteDatabase = " + this.database);
		Logger.debug(TAG,"table = " + tableName);
		return this.database.query(tableName, columns, string, selectionArgs, null, null,
				orderBy);
	}

	public int deleteWhere(String table, String string) {
		return this.deleteRows(table, string, null);
	}

	/**
	 * Returns the number of rows deleted.
	 */
	public int deleteRows(String table, String string, String[] astring) {
		return this.database.delete(table, string, astring);
	}

	public int updateRows(String table, ContentValues updaterow, String string) {
		return this.updateRows(table, updaterow, string, null);
	}

	/**
	 * Returns the number of rows changed.
	 */
	public int updateRows(String table, ContentValues updaterow, String string, String[] astring) {
		return database.update(table, updaterow, string, astring);
	}

	/**
	 * Only a start of VER_CURRENT (27) runs the step to 28. For any other start, upgradeVersion
	 * keeps preVersion. For example, with preVersion 20 and latestVersion 27 the values differ, so
	 * the passed connection is closed and the bundled file is copied over the path.
	 */
	public void upgradeDatabase(SQLiteDatabase db, int preVersion, int latestVersion) {
		Logger.debug(TAG, "upgrade, oldVersion = " + preVersion + ", newVersion = " + latestVersion);
		int upgradeVersion = preVersion;
		if (VER_CURRENT == preVersion) {
			this.upgradeVersion28(db, preVersion, 28);
			upgradeVersion = 28;
		} 
		
		if (upgradeVersion != latestVersion) {
			Logger.error(TAG, "upgrade, upgradeVersion = " + upgradeVersion
					+ ", newVersion = " + latestVersion);
			db.close();
			String fullDbPath = this.databasePath + "/ytlove.sqlite";
			this.copyDefaultDb(fullDbPath);
		}
	}

	/**
	 * Delegates the schema change to UserInfoTable.upgradeTable with the same version bounds.
	 */
	private void upgradeVersion28(SQLiteDatabase db, int preVersion,
			int latestVersion) {
		Logger.debug(TAG, "upgradeTo2_4, oldVersion = " + preVersion
				+ ", newVersion = " + latestVersion);
		UserInfoTable.upgradeTable(db, preVersion, latestVersion);
	}

	/**
	 * Called from the helper's onCreate. It only logs and creates no tables.
	 */
	public void createTables(SQLiteDatabase db) {
		Logger.debug(TAG, "create");
	}

	
}
