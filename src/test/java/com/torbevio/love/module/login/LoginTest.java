/*
 * Logs in by account from the launch screen. It first checks the toasts for an unknown id and for
 * passwords that are too short, too long or wrong; the right password then opens ActivityMain. It
 * also checks that find-password sends mail only to an address a user registered with. The login
 * screen is opened from ActivityLaunch so its result can be handed back and both screens seen
 * finishing.
 */
package com.torbevio.love.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.container.launch.ActivityLaunch;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void accountLoginRefusesBadPasswordsThenOpensMain() throws Exception {
		JSONObject u = Backend.register("Amy");
		IndexMineApi.clearIndexMine();
		ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class, new Intent().putExtra("launch_type", 2)).setup().get();
		launch.findViewById(R.id.login).performClick();
		// The intent is kept so the login's result can later be returned to the launch screen
		// under it.
		Intent opened = Backend.next(launch);
		ActivityLogin login = (ActivityLogin) Backend.open(opened);
		// an id too long for any account is refused
		((EditText) login.findViewById(R.id.account)).setText("9999999999");
		((EditText) login.findViewById(R.id.password)).setText(u.getString("password"));
		login.findViewById(R.id.login).performClick();
		Backend.toast("不存在该用户，请重新登录！");
		((EditText) login.findViewById(R.id.account)).setText(u.getString("user_id"));
		// Five characters is under the minimum of 6 and thirteen is over the maximum of 12. wrong1
		// has a valid length of 6, so only the server can refuse it.
		String[][] tries = {{"12345", "密码最低不少于6位数，请重新输入！ "}, {"1234567890123", "密码最低不多于12位数，请重新输入！ "},
				{"wrong1", "密码错误，请重新登录！ "}};
		for (String[] t : tries) {
			((EditText) login.findViewById(R.id.password)).setText(t[0]);
			login.findViewById(R.id.login).performClick();
			Backend.toast(t[1]);
		}
		((EditText) login.findViewById(R.id.password)).setText(u.getString("password"));
		login.findViewById(R.id.login).performClick();
		assertEquals("ActivityMain", Backend.nextScreen(login));
		// Robolectric does not deliver results, so the login's result is passed to the launch
		// screen here, after which the launch screen finishes too.
		shadowOf(launch).receiveResult(opened, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertTrue(login.isFinishing() && launch.isFinishing());
	}

	@Test
	public void findPasswordSendsTheMailToAKnownAddressOnly() throws Exception {
		Backend.server().call("register", "{\"nickname\":\"Eve\",\"sex\":1,\"email\":\"launch-eve@test.cn\"}");
		ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		// A name that is not an email is refused as an unknown user, and an unregistered address
		// fails to send. Eve's registered address gets the reset mail.
		String[][] tries = {{"launch-eve", "不存在该用户，请重新登录！"}, {"nobody@test.cn", "邮件发送失败，请重新尝试"},
				{"launch-eve@test.cn", "重置密码邮件已发送至您的邮箱中，请登录邮箱操作！"}};
		for (String[] t : tries) {
			((EditText) login.findViewById(R.id.account)).setText(t[0]);
			login.findViewById(R.id.find_password).performClick();
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Backend.toast(t[1]);
		}
	}
}
