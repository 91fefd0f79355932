/*
 * Opens a GiftDialog for one cell of the category grid. The gift is looked up by position in the
 * activity's list at click time. The dialog receives the gift's name, price, glamour, photo, id
 * and icon, together with the target person's id and name taken from the activity's intent.
 */
package com.torbevio.love.module.gift;

import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.view.GiftDialog;
import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 物品点击
 */
class CategoryGiftItemClickListener implements View.OnClickListener {

    final CategoryGiftAdapter adapter;

    final int position;

    CategoryGiftItemClickListener(CategoryGiftAdapter giftAdapter, int giftPosition) {

        adapter = giftAdapter;

        position = giftPosition;
    }

    @Override
    public void onClick(View v) {

        GiftDialog popup = new GiftDialog(adapter.activity, R.style.dialog);

        popup.setGift(((IndexPersonGift)adapter.activity.gifts.get(position)).name,
                ((IndexPersonGift)adapter.activity.gifts.get(position)).gold,
                ((IndexPersonGift)adapter.activity.gifts.get(position)).glamour,
                ((IndexPersonGift)adapter.activity.gifts.get(position)).photo,
                ((IndexPersonGift)adapter.activity.gifts.get(position)).giftId,
                adapter.activity.personId,
                adapter.activity.personName,
                ((IndexPersonGift)adapter.activity.gifts.get(position)).icon);

        popup.show();
    }
}
