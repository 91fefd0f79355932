package com.torbevio.love.module.personhome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;
import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.*;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	static void enterNickname(ActivityPersonHome home, String text) {
		home.findViewById(R.id.tv_nickname_box).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editsNicknameAndHeightAndSavesOnBack() throws Exception {
		UserProfile me = Backend.login("Owner");
		ActivityPersonHome home = PersonHomeTest.open(me.userId);
		TextView nickname = (TextView) home.findViewById(R.id.tv_nickname_value);
		Backend.waitFor(() -> "Owner".equals(nickname.getText().toString()));

		enterNickname(home, "NineChars");
		assertEquals("昵称不能超过8个字符，请重新输入！", ShadowToast.getTextOfLatestToast());
		enterNickname(home, "");
		assertEquals("昵称不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		enterNickname(home, "Neo");
		assertEquals("Neo", nickname.getText().toString());

		home.findViewById(R.id.tv_height_box).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(30);
		assertEquals("170cm", ((TextView) home.findViewById(R.id.tv_height_value)).getText().toString());

		home.findViewById(R.id.go_back).performClick();
		Backend.waitFor(home::isFinishing);
		JSONObject info = Backend.server().call("get_user_info", new JSONObject().put("user_id", me.userId).toString());
		assertEquals("Neo", info.getString("nickname"));
		assertEquals(170, info.getInt("height"));
	}
}
