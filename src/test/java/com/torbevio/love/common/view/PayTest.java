package com.torbevio.love.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Test
	public void alipayAnswersUnpaidThenCardFormChecks() throws Exception {
		UserProfile me = Backend.login("Payer");
		Intent open = new Intent().putExtra("pay_id", 2).putExtra("pay_type", 0).putExtra("pay_price", 30);
		Activity pay = Robolectric.buildActivity(ActivityPay.class, open).setup().get();

		pay.findViewById(R.id.alipay).performClick();
		FeedbackTest.toast("用户中途取消");
		org.json.JSONObject order = Backend.server().call("get_user_gold_history", "{\"user_id\":" + me.userId + "}")
				.getJSONArray("user_gold_history_list").getJSONObject(0);
		assertEquals(30, order.getInt("total_fee"));
		assertEquals(0, order.getInt("status"));
		assertEquals(100, Backend.server().call("get_user_info", "{\"user_id\":" + me.userId + "}").getInt("gold"));
		assertFalse(pay.isFinishing());

		pay.findViewById(R.id.yibao).performClick();
		Backend.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
		assertTrue(shadowOf(pay).peekNextStartedActivityForResult().intent.getStringExtra("pay_url").endsWith("/wap/index"));
		Activity web = FeedbackTest.next(pay);
		web.findViewById(R.id.go_back).performClick();
		assertTrue(web.isFinishing());

		pay.findViewById(R.id.yidongcard).performClick();
		Activity card = FeedbackTest.next(pay);
		card.findViewById(R.id.dialog_button).performClick();
		FeedbackTest.toast("卡号不能为空，请输入！ ");
		((EditText) card.findViewById(R.id.cardnum)).setText("123456789012");
		card.findViewById(R.id.dialog_button).performClick();
		FeedbackTest.toast("卡密不能为空，请输入！ ");
		Spinner price = (Spinner) card.findViewById(R.id.cardpricelist);
		assertEquals(1, price.getSelectedItemPosition());
		price.setSelection(0);
		FeedbackTest.toast("充值卡面额必须大于或者等于当前充值套餐金额");
		Backend.waitFor(() -> price.getSelectedItemPosition() == 1);
		((EditText) card.findViewById(R.id.cardpass)).setText("0000");
		card.findViewById(R.id.dialog_button).performClick();
		FeedbackTest.toast("支付失败");
	}
}
