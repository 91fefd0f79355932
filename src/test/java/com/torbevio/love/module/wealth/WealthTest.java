/*
 * Walks the wealth page for a fresh user: 100 beans and no VIP to start with. Buying the first of
 * three bean packs with Alipay is cancelled, because AliPay.pay answers 6001 unless
 * setPaidForTest(true) was called, which this test does not do. The history then lists that order
 * as failed, and the gold stays 100. The VIP page lists two plans, and its history shows the empty
 * state.
 */
package com.torbevio.love.module.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;

@RunWith(RobolectricTestRunner.class)
public class WealthTest {

	@Test
	public void beanPacksUnpaidOrderInTheHistoryAndVipPlans() throws Exception {
		int me = Backend.login("W").userId;
		View page = Backend.wealthPage();
		assertEquals("100", Backend.text(page, R.id.beans_num));
		assertEquals(page.getContext().getString(R.string.vip_not_yet), Backend.text(page, R.id.vip_time));
		page.findViewById(R.id.layout_bean).performClick();
		Activity beans = Backend.openNext((Activity) page.getContext());
		ListView packs = (ListView) beans.findViewById(R.id.beans_sets);
		// The packs and the balance line load separately, so the wait needs both before checking
		// the text.
		Backend.waitFor(() -> packs.getAdapter().getCount() == 3 && Backend.text(beans, R.id.beans_info).length() > 0);
		assertEquals("账户金额：100颗相思豆", Backend.text(beans, R.id.beans_info));
		packs.getAdapter().getView(0, null, packs).performClick();
		// The pay screen opens for the first pack, and its Alipay option answers at once with the
		// cancel memo that the toast shows.
		Backend.openNext(beans).findViewById(R.id.alipay).performClick();
		Backend.toast("用户中途取消");
		beans.findViewById(R.id.beans_history).performClick();
		// Row 0 of the purchase history is the cancelled 60-bean order, which is stored as failed.
		View order = Backend.row(Backend.openNext(beans), 0);
		assertEquals("60相思豆", Backend.text(order, R.id.history_subject));
		assertEquals("购买失败", Backend.text(order, R.id.history_status));
		assertEquals(100, Backend.user(me).getInt("gold"));

		page.findViewById(R.id.layout_vip).performClick();
		Activity vip = Backend.openNext((Activity) page.getContext());
		ViewGroup plans = (ViewGroup) vip.findViewById(R.id.vip_list);
		// The plans are added as child views, so the wait counts children until there are two.
		Backend.waitFor(() -> plans.getChildCount() == 2);
		assertEquals("VIP三个月", Backend.text(plans.getChildAt(1), R.id.vip_name));
		assertEquals("3个月", Backend.text(plans.getChildAt(1), R.id.vip_server_time));
		assertTrue(Backend.width(plans.getChildAt(1), R.id.vip_start) > 0);
		assertTrue(Backend.text(vip, R.id.vip_time).startsWith("目前已有"));
		vip.findViewById(R.id.vip_history).performClick();
		Activity none = Backend.openNext(vip);
		// With no VIP orders, the history screen switches to the no-data tips once its request
		// returns.
		Backend.waitFor(() -> none.findViewById(R.id.nodata_tips).getVisibility() == View.VISIBLE);
		assertTrue(Backend.text(none, R.id.nodata_text).startsWith("还没有成为过VIP呢"));
	}
}
