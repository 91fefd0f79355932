/*
 * Resolves a flat image index from PersonGiftRowAdapter, computed as row * 3 + slot, back to that
 * gift's icon. For example, index 7 is row 2, slot 1.
 */
package com.torbevio.love.module.gift;

import com.torbevio.love.common.callback.ImageSource;
import com.torbevio.love.data.model.IndexPersonGift;

/**
 * 礼物列表中礼物的图标地址
 */
class PersonGiftImageSource implements ImageSource {

    final PersonGiftRowAdapter adapter;

    PersonGiftImageSource(PersonGiftRowAdapter rowAdapter) {

        adapter = rowAdapter;
    }

    @Override
    public Object getImageUrl(int position) {

        int row = position / 3;
        int column = position % 3;

        IndexPersonGift[] triplet = (IndexPersonGift[])adapter.getItem(row);

        return triplet[column].icon;
    }
}
