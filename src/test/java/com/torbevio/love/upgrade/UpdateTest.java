/*
 * Checks the update check started from the settings screen. When the server offers a newer
 * version, the dialog shows the change log, and confirming downloads the package and starts an
 * installer intent for the file. When the installed version code already equals the one offered, a
 * toast says the app is up to date. checkForUpdate logs in, opens settings and taps the update
 * row.
 */
package com.torbevio.love.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.module.setting.ActivitySetting;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private static ActivitySetting checkForUpdate() throws Exception {
		Backend.login("core-update");
		ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		setting.findViewById(R.id.setting_update).performClick();
		return setting;
	}

	@Test
	public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		// Reports 100000 free and available blocks on both storage roots, so a free-space check
		// before downloading finds room.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		ActivitySetting setting = checkForUpdate();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
		UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
		assertEquals("新版本：修复问题", ((TextView) dialog.findViewById(R.id.change_log)).getText().toString());
		dialog.findViewById(R.id.btn_ok).performClick();
		// The next started intent is the install request for the downloaded file.
		Intent install = Backend.next(setting);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded package is expected to be exactly 65536 bytes.
		assertEquals(65536, new File(install.getData().getPath()).length());
	}

	@Test
	public void latestVersionIsToldSo() throws Exception {
		// as after updating to the version the server offers
		int offered = Backend.server().call("check_version", "{}").getInt("ver_code");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.torbevio.love").versionCode = offered;
		checkForUpdate();
		Backend.toast("您当前的版本已经是最新的版本！");
	}
}
