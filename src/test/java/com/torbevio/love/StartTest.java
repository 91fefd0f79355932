/*
 * Checks the application's start-up under Robolectric. It looks for the copied database file,
 * dictionary lookups, the stored database version and the image loader. It also checks that a
 * saved user loads back by id from both user tables and that the nickname row is still there after
 * the user table is upgraded from version 27 to 28.
 */
package com.torbevio.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.cache.UserBasicInfoTable;
import com.torbevio.love.cache.UserInfoTable;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.UserInfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The application's own start: database copied from R.raw.ytlove, prefs and image loader set up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void applicationOpensItsDatabaseAndSetsUpPrefsAndImages() {
		LoveApplication app = LoveApplication.getInstance();
		assertNotNull(app.getDataManager());
		assertTrue(new File(app.getFilesDir(), "ytlove.sqlite").exists());
		// Province 1 and the cities of province 5 come from the dictionary data in the copied
		// database.
		assertEquals("北京", DictEntry.provinceName(1));
		assertTrue(DictEntry.getCitiesByProvince(5).size() > 1);
		// The copy records its file version in the prefs, and this test expects 27.
		assertEquals(27, GlobalPrefs.getInt("db_file_version", 0));
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void userInfoLoadsByTheGivenIdAndSurvivesTheUpgradeTo28() {
		UserInfo saved = new UserInfo();
		saved.userId = 7;
		saved.nickname = "Mia";
		saved.blood = "AB";
		new UserInfoTable().saveUserInfo(saved);
		new UserBasicInfoTable().saveUserBasicInfo(saved);
		UserInfo loaded = new UserInfo();
		new UserInfoTable().loadUserInfo(7, loaded);
		assertEquals("Mia", loaded.nickname);
		UserInfo basic = new UserInfo();
		new UserBasicInfoTable().loadUserBasicInfo(7, basic);
		assertEquals("AB", basic.blood);

		// Opens the same file the app uses, so the row saved through the table classes above is
		// the one the upgrade must keep.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(LoveApplication.getInstance().getFilesDir(), "ytlove.sqlite").getPath(), null, 0);
		UserInfoTable.upgradeTable(db, 27, 28);
		Cursor rows = db.rawQuery("SELECT nickname FROM tbl_user_info WHERE user_id = 7", null);
		assertTrue(rows.moveToFirst());
		assertEquals("Mia", rows.getString(0));
		rows.close();
		db.close();
	}
}
