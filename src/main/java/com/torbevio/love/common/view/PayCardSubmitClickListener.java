/*
 * Submit handler of the card payment screen. It checks the card number, the chosen face value and
 * the card password in that order, stopping with a toast at the first empty one. It then sends the
 * order with the screen's payId, payType and cardType, and the result goes to
 * PayCardSubmitCallback.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.api.IndexMineApi;

class PayCardSubmitClickListener implements View.OnClickListener {
	final ActivityPayCard payCardActivity;

	PayCardSubmitClickListener(ActivityPayCard payCardActivity) {
		this.payCardActivity = payCardActivity;
	}

	@Override
	public void onClick(View v) {
		String str_price_number = payCardActivity.cardNumberInput.getText()
				.toString();

		String str_price_pwd = payCardActivity.cardPasswordInput.getText()
				.toString();

		// 验证卡号、面值及卡密
		if (StringUtil.isEmpty(str_price_number)) {
			AppHelper.showToast("卡号不能为空，请输入！ ");
			return;
		}
		// selectedCardTypeName is set only by PayCardSpinnerListener, when a large enough value is
		// picked.
		if (StringUtil.isEmpty(payCardActivity.selectedCardTypeName)) {
			AppHelper.showToast("面值不能为空，请输入！ ");
			return;
		}

		if (StringUtil.isEmpty(str_price_pwd)) {
			AppHelper.showToast("卡密不能为空，请输入！ ");
			return;
		}

		IndexMineApi.submitProfile(payCardActivity,
				payCardActivity.payId, payCardActivity.payType,
				payCardActivity.selectedCardTypeName, str_price_number,
				str_price_pwd, payCardActivity.cardType, new PayCardSubmitCallback(this));
	}
}
