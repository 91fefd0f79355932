/*
 * Claims the scratch card shown on the main screen and checks that it pays only once. openMain
 * opens a main screen, declines the update offer that comes first, and returns the card that
 * follows. scratch lays the card out at 480x240 and wipes it in a zigzag of touch moves. Two cards
 * are opened before either is claimed: the first pays 30 gold, locally and on the server. The
 * second is refused, offers a retry and stays open, with the gold unchanged.
 */
package com.torbevio.love.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.upgrade.UpgradeDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchCardTest {

	static ScratchCardDialog openMain() {
		// Remembering the current dialog means only a newly shown UpgradeDialog counts, since the
		// second call would otherwise find the first screen's dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		Backend.main(-1);
		// The card comes once the update offer is turned down.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog && ShadowDialog.getLatestDialog() != before);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScratchCardDialog);
		return (ScratchCardDialog) ShadowDialog.getLatestDialog();
	}

	/** Wipes the cover in rows, as a finger would. */
	static void scratch(View v) {
		// Measuring and laying out at an exact 480x240 gives the view real bounds, so the touch
		// coordinates below fall inside it.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 240);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// y runs from 0 to 240 in steps of 20, 13 bands; even bands sit at x=480 and odd ones at
		// x=0, so y=0 gives (480,0),(480,20) and y=20 gives (0,20),(0,40), and each horizontal
		// jump sweeps one band.
		for (int y = 0; y <= 240; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 20) % 2 == 0 ? 480 : 0, y, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 20) % 2 == 0 ? 480 : 0, y + 20, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 240, 0));
	}

	@Test
	public void scratchOffClaimTheRewardOnceThenRetry() throws Exception {
		UserProfile me = Backend.login("Scratch");
		int gold = me.gold;
		// Both cards are opened before either is claimed, so the second still offers its reward.
		ScratchCardDialog first = openMain();
		ScratchCardDialog second = openMain();
		Button ok = (Button) first.findViewById(R.id.btn_ok);
		// The claim button stays invisible until the cover has been scratched.
		assertEquals(View.INVISIBLE, ok.getVisibility());
		scratch(first.findViewById(R.id.scratch_view));
		assertEquals(View.VISIBLE, ok.getVisibility());
		ok.performClick();
		Backend.waitFor(() -> !first.isShowing());
		// The claim adds 30 gold to the profile and on the server, and closes the dialog.
		assertEquals(gold + 30, me.gold);
		assertEquals(gold + 30, Backend.user(me.userId).getInt("gold"));

		// the same card again, from a second main screen: refused, and the button offers a retry
		scratch(second.findViewById(R.id.scratch_view));
		Button again = (Button) second.findViewById(R.id.btn_ok);
		again.performClick();
		Backend.toast("领取失败，请重新尝试~~");
		// After the refusal the button shows the retry text, and the dialog stays open.
		assertEquals(second.getContext().getString(R.string.want_scratch_card), again.getText().toString());
		assertTrue(second.isShowing());
		assertEquals(gold + 30, Backend.user(me.userId).getInt("gold"));
	}
}
