/*
 * Checks each face value picked in the card screen's price spinner against the amount due. A value
 * at least payPrice becomes selectedCardTypeName. A smaller value shows a toast and puts the
 * spinner back at selectedIndex.
 */
package com.torbevio.love.common.view;

import android.view.View;
import android.widget.AdapterView;

import com.torbevio.love.common.util.AppHelper;

class PayCardSpinnerListener implements AdapterView.OnItemSelectedListener {

	final ActivityPayCard payCardActivity;

	PayCardSpinnerListener(ActivityPayCard payCardActivity) {
		this.payCardActivity = payCardActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// 选中后获取选中的面额
		if (Integer.parseInt((String) payCardActivity.priceValues
				.get(position)) >= payCardActivity.payPrice) {
			// Example: with payPrice 30, picking "50" stores "50", while picking "20" is rejected
			// and leaves the earlier choice in place.
			payCardActivity.selectedCardTypeName = ((String) payCardActivity.priceValues
					.get(position)).toString();
			parent.setVisibility(View.VISIBLE);
		} else {
			AppHelper.showToast("充值卡面额必须大于或者等于当前充值套餐金额");
			payCardActivity.priceSpinner
					.setSelection(payCardActivity.selectedIndex);
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		parent.setVisibility(View.VISIBLE);
	}
}
