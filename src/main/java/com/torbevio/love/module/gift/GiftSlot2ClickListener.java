/*
 * Click listener for the second slot of a send-gift grid row. It sends the row's gift at index 1
 * through ActivityPersonGift.sendGift, which starts payment. The adapter attaches it only when
 * that slot holds a gift.
 */
package com.torbevio.love.module.gift;

import android.view.View;

import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 宫格点击2
 */
class GiftSlot2ClickListener implements View.OnClickListener {

    final PersonGiftGridAdapter adapter;

    final IndexPersonGift[] items;

    GiftSlot2ClickListener(PersonGiftGridAdapter gridAdapter, IndexPersonGift[] gridItems) {

        adapter = gridAdapter;
        items = gridItems;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.sendGift(items[1]);
    }
}
