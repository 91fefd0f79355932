/*
 * Sends gifts from a starting balance of 100 beans, first through the gift screen reached from a
 * person's home page, then through the category grid. A rose costs 10, leaving 90 on both the
 * server and the session. A gift that raises the pay dialog sends the user to ActivityBeans
 * without charging. Finally the receiver logs back in and finds the rose on the gift wall.
 */
package com.torbevio.love.module.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torbevio.love.Backend;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.pay.PayDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

	/** The gift screen that a person's home page opens. */
	static Activity giftScreen(int person) throws Exception {
		Activity home = Backend.personHome(person);
		home.findViewById(R.id.person_footer_nav_gift).performClick();
		return Backend.openNext(home);
	}

	@Test
	public void sendGiftThenShortOfBeansThenTheReceiversWall() throws Exception {
		UserProfile receiver = Backend.login("Lily");
		// Lily's password is kept before Tom logs in, so Lily can log in again at the end.
		String password = receiver.password;
		UserProfile me = Backend.login("Tom");
		Activity home = Backend.personHome(me.userId);
		Backend.waitFor(() -> "礼物（0）".equals(Backend.text(home, R.id.layout_gift_info)));
		Activity gifts = giftScreen(receiver.userId);
		View first = Backend.row(gifts, 0);
		assertEquals("玫瑰", Backend.text(first, R.id.gift_name_01));
		// the catalogue just loaded is not what one has received
		Activity again = Backend.personHome(me.userId);
		Backend.waitFor(() -> "礼物（0）".equals(Backend.text(again, R.id.layout_gift_info)));
		// Both the count label and the gift list on Tom's home must stay empty after the catalogue
		// has loaded.
		assertEquals(0, ((ViewGroup) again.findViewById(R.id.layout_gift_list)).getChildCount());
		first.findViewById(R.id.gift_box1).performClick();
		// gift_box1 in the first row is the rose. Sending it raises the sender's charm by 1 and
		// takes 10 beans, from 100 to 90.
		Backend.toast("自身魅力值增加1~~");
		assertEquals(90, Backend.user(me.userId).getInt("gold"));
		assertEquals(90, LoveApplication.getInstance().getSession().gold);

		first.findViewById(R.id.gift_box3).performClick();
		// Tapping gift_box3 raises the pay dialog, and its beans button opens ActivityBeans while
		// the balance stays at 90.
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_beans).performClick();
		assertEquals("ActivityBeans", Backend.nextScreen(gifts));
		assertEquals(90, Backend.user(me.userId).getInt("gold"));

		// Logs in again as Lily with the saved password; the first screen opened from
		// Backend.main(1) is the wall, whose row 0 must show the rose.
		Backend.login(receiver.userId, password);
		Activity wall = Backend.openNext(Backend.main(1));
		assertEquals("玫瑰", Backend.text(Backend.row(wall, 0), R.id.gift_name_left));
	}

	/** Nothing in the app opens the category grid: it is started with the extras it reads, once the catalogue is loaded. */
	@Test
	public void categoryGridSendsAGift() throws Exception {
		UserProfile receiver = Backend.login("Ann");
		UserProfile me = Backend.login("Bob");
		Activity gifts = giftScreen(receiver.userId);
		// Reading row 0 waits until the catalogue has loaded, before the grid is started.
		Backend.row(gifts, 0);
		// Started with no extras, the grid finishes at once.
		assertTrue(Robolectric.buildActivity(ActivityCategoryGift.class, new Intent()).setup().get().isFinishing());
		Intent intent = new Intent(gifts, ActivityCategoryGift.class).putExtra("category_id", 1).putExtra("person_id", receiver.userId)
				.putExtra("person_name", "Ann");
		GridView grid = (GridView) Robolectric.buildActivity(ActivityCategoryGift.class, intent).setup().get().findViewById(R.id.gift_list);
		// Category 1 holds three gifts. The third hides gift_box1, and the second costs 20 beans,
		// so sending it gives a charm gain of 2 and moves the balance from 100 to 80.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.gift_box1).getVisibility());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("20相思豆", Backend.text(cell, R.id.gift_bean_01));
		cell.findViewById(R.id.gift_box1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
		Backend.toast("自身魅力值增加2~~");
		assertEquals(80, Backend.user(me.userId).getInt("gold"));
	}
}
