/*
 * Drives the account-binding screen reached from settings. A badly formed email is refused, a
 * valid one is bound, and a phone number already bound to another user is refused. The bind helper
 * types into one field, taps its button and passes the exact toast the tap must produce. The
 * session and the stub server's user record then show where each binding landed.
 */
package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.widget.EditText;

import com.torbevio.love.Backend;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.setting.ActivitySetting;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * input and button are view ids on the account screen, and toast must match exactly, trailing
	 * space included.
	 */
	static void bind(Activity account, int input, int button, String value, String toast) {
		((EditText) account.findViewById(input)).setText(value);
		account.findViewById(button).performClick();
		Backend.toast(toast);
	}

	@Test
	public void bindEmailThenPhoneTakenByAnother() throws Exception {
		int other = Backend.register("Ann").getInt("user_id");
		// Ann owns the phone number before Bob logs in, so Bob's later attempt to bind the same
		// number hits the already-bound case.
		Backend.server().call("bind_account", "{\"user_id\":" + other + ",\"type\":1,\"phone\":\"13800138000\"}");
		UserProfile me = Backend.login("Bob");
		Activity settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		settings.findViewById(R.id.setting_account).performClick();
		Activity account = Backend.openNext(settings);

		// bob@ has no domain, so the format check refuses it before anything is bound.
		bind(account, R.id.email_account, R.id.email_button, "bob@", "邮箱格式不正确，请重新输入！ ");
		bind(account, R.id.email_account, R.id.email_button, "bob@mail.com", "帐号绑定成功！");
		assertEquals("bob@mail.com", LoveApplication.getInstance().getSession().email);
		assertEquals("bob@mail.com", Backend.user(me.userId).getString("email"));

		bind(account, R.id.phone_account, R.id.phone_button, "13800138000", "此帐号已被绑定！");
		// optString gives an empty string when the key is absent, so this passes only if nothing
		// was stored as Bob's phone.
		assertEquals("", Backend.user(me.userId).optString("phone"));
	}
}
