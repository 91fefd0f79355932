/*
 * Edits the owner's profile page through its dialogs and checks the server copy once the page is
 * closed with back. The enterNickname helper types into the nickname dialog, confirms it and idles
 * the main looper, so the page's response has run before the toast or text is read.
 */
package com.torbevio.love.module.personhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;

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
		ActivityPersonHome home = Backend.personHome(me.userId);
		Backend.waitFor(() -> "Owner".equals(Backend.text(home, R.id.tv_nickname_value)));

		// NineChars has nine characters, one over the eight the toast names; the empty entry is
		// refused next, and only Neo is taken.
		enterNickname(home, "NineChars");
		assertEquals("昵称不能超过8个字符，请重新输入！", ShadowToast.getTextOfLatestToast());
		enterNickname(home, "");
		assertEquals("昵称不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		enterNickname(home, "Neo");
		assertEquals("Neo", Backend.text(home, R.id.tv_nickname_value));

		home.findViewById(R.id.tv_height_box).performClick();
		// Item 30 of the height list must read 170cm.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(30);
		assertEquals("170cm", Backend.text(home, R.id.tv_height_value));

		home.findViewById(R.id.tv_interest_box).performClick();
		Dialog interests = ShadowDialog.getLatestDialog();
		TextView choice = interests.findViewById(R.id.gxtag01);
		choice.performClick();
		View confirm = interests.findViewById(R.id.end);
		// The confirm control must be shown once a tag is chosen.
		assertTrue(confirm.isShown());
		confirm.performClick();
		// The interest text is the chosen tag's label with a leading space.
		assertEquals(" " + choice.getText(), Backend.text(home, R.id.tv_interest_value));

		home.findViewById(R.id.go_back).performClick();
		// The server fields are read only after the page is finishing, and must hold Neo, 170 and
		// the chosen tag as [1].
		Backend.waitFor(home::isFinishing);
		JSONObject info = Backend.user(me.userId);
		assertEquals("Neo", info.getString("nickname"));
		assertEquals(170, info.getInt("height"));
		assertEquals("[1]", info.getString("interest"));
	}
}
