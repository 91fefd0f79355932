package com.torbevio.love.module.gift;

import static com.torbevio.love.module.wealth.WealthTest.gold;
import static com.torbevio.love.module.wealth.WealthTest.next;
import static com.torbevio.love.module.wealth.WealthTest.row;
import static com.torbevio.love.module.wealth.WealthTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.torbevio.love.Backend;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.personhome.ActivityPersonHome;
import com.torbevio.love.module.wealth.ActivityBeans;
import com.torbevio.love.pay.PayDialog;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

	/** The gift screen that a person's home page opens. */
	static Activity giftScreen(int person) throws Exception {
		final Activity home = Robolectric.buildActivity(ActivityPersonHome.class, new Intent().putExtra("person_id", person)).setup().get();
		Backend.waitFor(() -> text(home, R.id.person_nick_name).length() > 0);
		home.findViewById(R.id.person_footer_nav_gift).performClick();
		return next(home);
	}

	@Test
	public void sendGiftThenShortOfBeansThenTheReceiversWall() throws Exception {
		UserProfile receiver = Backend.login("Lily");
		String password = receiver.password;
		UserProfile me = Backend.login("Tom");
		Activity gifts = giftScreen(receiver.userId);
		View first = row(gifts, 0);
		assertEquals("玫瑰", text(first, R.id.gift_name_01));
		first.findViewById(R.id.gift_box1).performClick();
		Backend.waitFor(() -> "自身魅力值增加1~~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(90, gold(me.userId));
		assertEquals(90, LoveApplication.getInstance().getSession().gold);

		first.findViewById(R.id.gift_box3).performClick();
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_beans).performClick();
		assertEquals(ActivityBeans.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());
		assertEquals(90, gold(me.userId));

		UserProfile again = UserProfile.newInstance();
		again.userId = receiver.userId;
		again.loginType = 4;
		again.password = password;
		assertEquals(Integer.valueOf(0), again.login());
		LoveApplication.getInstance().setSession(again);
		Intent notice = new Intent().putExtra("type", 1).putExtra("newuser", false);
		Activity wall = next(Robolectric.buildActivity(ActivityMain.class, notice).setup().get());
		assertEquals("玫瑰", text(row(wall, 0), R.id.gift_name_left));
	}

	/** Nothing in the app opens the category grid: it is started with the extras it reads, once the catalogue is loaded. */
	@Test
	public void categoryGridSendsAGift() throws Exception {
		UserProfile receiver = Backend.login("Ann");
		UserProfile me = Backend.login("Bob");
		Activity gifts = giftScreen(receiver.userId);
		row(gifts, 0);
		assertTrue(Robolectric.buildActivity(ActivityCategoryGift.class, new Intent()).setup().get().isFinishing());
		Intent intent = new Intent(gifts, ActivityCategoryGift.class).putExtra("category_id", 1).putExtra("person_id", receiver.userId)
				.putExtra("person_name", "Ann");
		GridView grid = (GridView) Robolectric.buildActivity(ActivityCategoryGift.class, intent).setup().get().findViewById(R.id.gift_list);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.gift_box1).getVisibility());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("20相思豆", text(cell, R.id.gift_bean_01));
		cell.findViewById(R.id.gift_box1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
		Backend.waitFor(() -> "自身魅力值增加2~~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(80, gold(me.userId));
	}
}
