package com.torbevio.love.module.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevio.common.TabPagerFragment;
import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.container.main.MineTabFragment;

@RunWith(RobolectricTestRunner.class)
public class WealthTest {

	/** Opens the activity that the given one started last. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Row i of a pull list (without its header and footer), once loaded. */
	public static View row(Activity a, final int i) {
		final ListView list = (ListView) a.findViewById(R.id.list);
		Backend.waitFor(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > i);
		return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
	}

	public static int gold(int user) throws Exception {
		return Backend.server().call("get_user_info", "{\"user_id\":" + user + "}").getInt("gold");
	}

	/** The mine tab's wealth page of a freshly started main screen. */
	public static View wealthPage() {
		Intent intent = new Intent().putExtra("type", -1).putExtra("newuser", false);
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MineTabFragment) {
				((TabPagerFragment) f).setCurrentItem(1);
				shadowOf(android.os.Looper.getMainLooper()).idle();
				return ((TabPagerFragment) f).getCurrentFragment().getView();
			}
		}
		throw new AssertionError("no mine tab");
	}

	@Test
	public void beanPacksUnpaidOrderInTheHistoryAndVipPlans() throws Exception {
		final int me = Backend.login("W").userId;
		View page = wealthPage();
		assertEquals("100", text(page, R.id.beans_num));
		assertEquals(page.getContext().getString(R.string.vip_not_yet), text(page, R.id.vip_time));
		page.findViewById(R.id.layout_bean).performClick();
		final Activity beans = next((Activity) page.getContext());
		final ListView packs = (ListView) beans.findViewById(R.id.beans_sets);
		Backend.waitFor(() -> packs.getAdapter().getCount() == 3 && text(beans, R.id.beans_info).length() > 0);
		assertEquals("账户金额：100颗相思豆", text(beans, R.id.beans_info));
		packs.getAdapter().getView(0, null, packs).performClick();
		next(beans).findViewById(R.id.alipay).performClick();
		Backend.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
		beans.findViewById(R.id.beans_history).performClick();
		View order = row(next(beans), 0);
		assertEquals("60相思豆", text(order, R.id.history_subject));
		assertEquals("购买失败", text(order, R.id.history_status));
		assertEquals(100, gold(me));

		page.findViewById(R.id.layout_vip).performClick();
		Activity vip = next((Activity) page.getContext());
		final ViewGroup plans = (ViewGroup) vip.findViewById(R.id.vip_list);
		Backend.waitFor(() -> plans.getChildCount() == 2);
		assertEquals("VIP三个月", text(plans.getChildAt(1), R.id.vip_name));
		assertTrue(text(vip, R.id.vip_time).startsWith("目前已有"));
		vip.findViewById(R.id.vip_history).performClick();
		final Activity none = next(vip);
		Backend.waitFor(() -> none.findViewById(R.id.nodata_tips).getVisibility() == View.VISIBLE);
		assertTrue(text(none, R.id.nodata_text).startsWith("还没有成为过VIP呢"));
	}
}
