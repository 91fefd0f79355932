/*
 * Walks one payment screen through four channels for a user holding 100 beans. Alipay reports that
 * the user cancelled and leaves an unpaid order of 30. The UnionPay button starts a plugin for a
 * result, carrying the newest order's trade number; feeding the plugin's result back must not
 * reload the profile, show a toast or finish the screen. The Yibao button opens a web page, and
 * the phone-card dialog checks its number, password and price before the payment fails.
 */
package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.UserProfile;
import com.unionpay.uppay.PayActivity;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Test
	public void alipayAnswersUnpaidThenCardFormChecks() throws Exception {
		UserProfile me = Backend.login("Payer");
		// pay_price 30 reappears below as the order's total_fee.
		Intent open = new Intent().putExtra("pay_id", 2).putExtra("pay_type", 0).putExtra("pay_price", 30);
		Activity pay = Robolectric.buildActivity(ActivityPay.class, open).setup().get();

		pay.findViewById(R.id.alipay).performClick();
		Backend.toast("用户中途取消");
		// Index 0 of the gold history is taken as the order the Alipay tap just created; status 0
		// and an unchanged balance of 100 show it was not paid.
		JSONObject order = Backend.server().call("get_user_gold_history", "{\"user_id\":" + me.userId + "}")
				.getJSONArray("user_gold_history_list").getJSONObject(0);
		assertEquals(30, order.getInt("total_fee"));
		assertEquals(0, order.getInt("status"));
		assertEquals(100, Backend.user(me.userId).getInt("gold"));
		assertFalse(pay.isFinishing());

		// The toast count is saved so the UnionPay round trip can be shown to add none.
		int toasts = ShadowToast.shownToastCount();
		pay.findViewById(R.id.upmppay).performClick();
		Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult plugin = shadowOf(pay).getNextStartedActivityForResult();
		order = Backend.server().call("get_user_gold_history", "{\"user_id\":" + me.userId + "}")
				.getJSONArray("user_gold_history_list").getJSONObject(0);
		assertEquals(10, plugin.requestCode);
		assertEquals(order.getString("out_trade_no"), plugin.intent.getStringExtra("tn"));
		Activity upmp = Robolectric.buildActivity(PayActivity.class, plugin.intent).create().get();
		// gold is set to -1 so that any reload of the profile triggered by the plugin result would
		// overwrite it and fail the check below.
		IndexMineApi.getIndexMine().gold = -1;
		shadowOf(pay).receiveResult(plugin.intent, shadowOf(upmp).getResultCode(), shadowOf(upmp).getResultIntent());
		// With no event to wait on, the test lets 500 ms pass to give any late reload or toast
		// time to appear.
		long end = System.currentTimeMillis() + 500;
		Backend.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(-1, IndexMineApi.getIndexMine().gold);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(0, order.getInt("status"));
		assertEquals(100, Backend.user(me.userId).getInt("gold"));
		assertFalse(pay.isFinishing());

		pay.findViewById(R.id.yibao).performClick();
		Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
		// peekNextStartedActivityForResult leaves the intent queued, unlike the get call used
		// above.
		assertTrue(shadowOf(pay).peekNextStartedActivityForResult().intent.getStringExtra("pay_url").endsWith("/wap/index"));
		Activity web = Backend.openNext(pay);
		web.findViewById(R.id.go_back).performClick();
		assertTrue(web.isFinishing());

		pay.findViewById(R.id.yidongcard).performClick();
		Activity card = Backend.openNext(pay);
		card.findViewById(R.id.dialog_button).performClick();
		Backend.toast("卡号不能为空，请输入！ ");
		((EditText) card.findViewById(R.id.cardnum)).setText("123456789012");
		card.findViewById(R.id.dialog_button).performClick();
		Backend.toast("卡密不能为空，请输入！ ");
		Spinner price = (Spinner) card.findViewById(R.id.cardpricelist);
		// The price list opens on item 1. Choosing item 0, a face value under the 30 package, is
		// refused with a toast, and the selection moves back to 1.
		assertEquals(1, price.getSelectedItemPosition());
		price.setSelection(0);
		Backend.toast("充值卡面额必须大于或者等于当前充值套餐金额");
		Backend.waitFor(() -> price.getSelectedItemPosition() == 1);
		((EditText) card.findViewById(R.id.cardpass)).setText("0000");
		card.findViewById(R.id.dialog_button).performClick();
		// With card number, password and price all accepted, the dialog passes its checks and the
		// payment itself fails.
		Backend.toast("支付失败");
	}
}
