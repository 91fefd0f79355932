/*
 * Starts payment for one bean package through AppHelper.openPay, passing its id and price, with 0
 * where VipPurchaseClickListener passes 1.
 */
package com.torbevio.love.module.wealth;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.Product;

class BeanPurchaseClickListener implements android.view.View.OnClickListener {
	final BeansAdapter adapter;
	final Product item;

	BeanPurchaseClickListener(BeansAdapter beansAdapter, Product product) {
		adapter = beansAdapter;
		item = product;
	}

	@Override
	public void onClick(View view) {
		AppHelper.openPay(adapter.beansActivity, item.id, 0, item.price);
	}
}
