/*
 * Starts the card payment screen for the UNICOM card type with the order's id, type and price. The
 * result comes back under request code 2, as with the other card types.
 */
package com.torbevio.love.common.view;

import android.content.Intent;
import android.view.View;

class PayCardUnicomClickListener implements View.OnClickListener {
	final ActivityPay payActivity;

	PayCardUnicomClickListener(ActivityPay payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(View v) {
		Intent card = new Intent(payActivity, ActivityPayCard.class);
		card.putExtra("pay_id", payActivity.payId);
		card.putExtra("pay_type", payActivity.payType);
		card.putExtra("pay_price", payActivity.payPrice);
		card.putExtra("pay_card_type", "UNICOM");
		payActivity.startActivityForResult(card, 2);
	}
}
