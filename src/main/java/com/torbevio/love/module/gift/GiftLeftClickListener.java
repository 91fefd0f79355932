/*
 * Click listener for the left slot of a gift-wall row; it opens, through AppHelper, the home page
 * of the userId stored in the row's first gift.
 */
package com.torbevio.love.module.gift;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 礼物列表点击
 */
class GiftLeftClickListener implements View.OnClickListener {

    final PersonGiftRowAdapter adapter;

    final IndexPersonGift[] items;

    GiftLeftClickListener(PersonGiftRowAdapter rowAdapter, IndexPersonGift[] rowItems) {

        adapter = rowAdapter;
        items = rowItems;
    }

    @Override
    public void onClick(View v) {

        AppHelper.openPersonHome(adapter.context, items[0].userId);
    }
}
