/*
 * Opens the card payment screen for the SZX card type, passing the order's id, type and price. It
 * waits for the result under request code 2; the card screen sets 1 once an order is accepted.
 */
package com.torbevio.love.common.view;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.util.Logger;

class PayCardSzxClickListener implements View.OnClickListener {
	final ActivityPay payActivity;

	PayCardSzxClickListener(ActivityPay payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(View v) {
		Intent card = new Intent(payActivity, ActivityPayCard.class);
		Logger.debug("PAY_PRICE", "" + payActivity.payPrice);
		card.putExtra("pay_id", payActivity.payId);
		card.putExtra("pay_type", payActivity.payType);
		card.putExtra("pay_price", payActivity.payPrice);
		card.putExtra("pay_card_type", "SZX");
		payActivity.startActivityForResult(card, 2);
	}
}
